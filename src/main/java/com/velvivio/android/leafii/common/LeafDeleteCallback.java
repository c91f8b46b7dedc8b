/*
 * Finishes a note delete: on success it shows the deleted message when asked; on failure it stores
 * the guid through AppUtil.addStockDelId.
 */
package com.velvivio.android.leafii.common;

import com.velvivio.android.leafii.api.ApiCallback;

class LeafDeleteCallback implements ApiCallback {

    private final boolean showMessage;
    private final String leafGuid;

    LeafDeleteCallback(boolean showMessage, String leafGuid) {
        this.showMessage = showMessage;
        this.leafGuid = leafGuid;
    }

    @Override
    public void onFinished(boolean succeed, Object response) {
        if (succeed) {
            if (showMessage) {
                BinderActions.showDeletedToast();
            }
        }
        else {
            AppUtil.addStockDelId(leafGuid);
        }
    }

}
