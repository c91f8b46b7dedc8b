/*
 * Handles the result of creating a notebook: it always dismisses the wait dialog, and on success
 * fills the pending NotebookInfo, new guid included, from the returned Notebook and stores it
 * through BinderManager.putBinder, which persists it and refreshes the binder list.
 */
package com.velvivio.android.leafii.common;

import com.evernote.edam.type.Notebook;
import com.velvivio.android.leafii.api.ApiCallback;

class BinderAddCallback implements ApiCallback {

    private final NotebookInfo binder;
    private final boolean showMessage;

    BinderAddCallback(NotebookInfo binder, boolean showMessage) {
        this.binder = binder;
        this.showMessage = showMessage;
    }

    @Override
    public void onFinished(boolean success, Object response) {
        AppUtil.dismissWaitDialog(BinderActions.fragmentManager);

        if (success) {
            Notebook newNotebook = (Notebook) response;

            binder.copyFromNotebook(newNotebook);

            BinderManager.putBinder(binder);

            if (showMessage) BinderActions.showUploadedToast();
        }
    }

}
