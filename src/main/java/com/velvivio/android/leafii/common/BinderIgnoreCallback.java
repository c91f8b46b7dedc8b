/*
 * Finishes an ignore request: it dismisses the wait dialog, and on success stores the returned
 * update sequence number on the binder, which BinderOrderComparator uses at the next sort, and
 * shows the deleted message when asked.
 */
package com.velvivio.android.leafii.common;

import com.velvivio.android.leafii.api.ApiCallback;

class BinderIgnoreCallback implements ApiCallback {

    private final NotebookInfo binder;
    private final boolean showMessage;

    BinderIgnoreCallback(NotebookInfo binder, boolean showMessage) {
        this.binder = binder;
        this.showMessage = showMessage;
    }

    @Override
    public void onFinished(boolean succeed, Object response) {
        AppUtil.dismissWaitDialog(BinderActions.fragmentManager);

        if (succeed) {
            int newUsn = (Integer) response;
            binder.setUpdateSequenceNum(newUsn);

            if (showMessage) BinderActions.showDeletedToast();
        }
    }

}
