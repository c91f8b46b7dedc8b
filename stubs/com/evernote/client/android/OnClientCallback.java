// Stand-in for the note service SDK's callback: one of the two methods is called once, on the main thread.
package com.evernote.client.android;

public abstract class OnClientCallback<T> {
	public abstract void onSuccess(T data);

	public abstract void onException(Exception exception);
}
