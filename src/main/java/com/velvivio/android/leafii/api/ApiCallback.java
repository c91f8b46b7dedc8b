/*
 * Receives each asynchronous API result: success with the response, or failure with the exception.
 */
package com.velvivio.android.leafii.api;

public interface ApiCallback {
	public void onFinished(boolean success, Object result);
}
