// Stand-in for the note service SDK's sign-in result: a token and a user id.
package com.evernote.client.android;

public class AuthenticationResult {
	final String authToken;
	private final int userId;

	AuthenticationResult(String authToken, int userId) {
		this.authToken = authToken;
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}
}
