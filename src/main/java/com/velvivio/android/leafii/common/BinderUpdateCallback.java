/*
 * On a successful notebook update, stores the returned update sequence number on the binder and
 * re-puts it through BinderManager, which re-sorts, persists and refreshes; on failure the local
 * copy stays unchanged.
 */
package com.velvivio.android.leafii.common;

import com.velvivio.android.leafii.api.ApiCallback;

class BinderUpdateCallback implements ApiCallback {

    private final NotebookInfo binder;
    private final boolean showMessage;

    BinderUpdateCallback(NotebookInfo binder, boolean showMessage) {
        this.binder = binder;
        this.showMessage = showMessage;
    }

    @Override
    public void onFinished(boolean succeed, Object response) {
        if (succeed) {
            int newUsn = (Integer) response;
            binder.setUpdateSequenceNum(newUsn);

            BinderManager.putBinder(binder);

            if (showMessage) BinderActions.showUploadedToast();
        }
    }

}
