// Stand-in for the note service SDK's exception for a session that is not signed in.
package com.evernote.client.android;

public class InvalidAuthenticationException extends Exception {
	public InvalidAuthenticationException(String message) {
		super(message);
	}
}
