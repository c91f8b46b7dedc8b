/*
 * Adapts the library's client callback to ApiCallback. Success passes the result through as true.
 * On failure it shows a toast unless the cause is a not-found error, and then still hands the
 * exception to the callback as false. A null ApiCallback is allowed and means the outcome is only
 * shown, never delivered.
 */
package com.velvivio.android.leafii.api;

import android.content.Context;

import com.evernote.client.android.OnClientCallback;

public class EvernoteCallback extends OnClientCallback {
    Context context;
    ApiCallback callback;
    
    public EvernoteCallback(Context context, ApiCallback callback){
        this.context = context;
        if (callback instanceof ApiCallback || callback == null) {
        	this.callback = callback;
        } else {
        		throw new ClassCastException("Need EvernoteAPICallback.OnFinishedListener");
        }
    }

	@Override
	public void onSuccess(Object result) {
		if (callback != null) callback.onFinished(true, result);
	}

	@Override
	public void onException(Exception e) {
		// Not-found errors are left silent, so the callback decides how to handle a missing item.
		if (!ErrorHandler.isNotFoundError(e)) ErrorHandler.showError(e);
		e.printStackTrace();
		
		if (callback != null) callback.onFinished(false, e);
	}
	
}
