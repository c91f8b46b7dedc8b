// Stand-in for the note service SDK's session: sign-in is local (LoginActivity), the result is kept in SharedPreferences.
package com.evernote.client.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class EvernoteSession {
	public enum EvernoteService { PRODUCTION }

	public static final int REQUEST_CODE_OAUTH = 14390;
	private static final String PREFS = "note_service_session";
	private static EvernoteSession instance;

	private final ClientFactory clientFactory = new ClientFactory();
	private AuthenticationResult authenticationResult;

	private EvernoteSession(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.contains("token")) {
			authenticationResult = new AuthenticationResult(prefs.getString("token", null), prefs.getInt("user_id", 0));
		}
	}

	public static EvernoteSession getInstance(Context context, String consumerKey, String consumerSecret, EvernoteService service) {
		if (instance == null) instance = new EvernoteSession(context.getApplicationContext());
		return instance;
	}

	/** Kept by the sign-in activity: in the session (if one exists yet) and in the preferences. */
	static void saveAuthentication(Context context, AuthenticationResult result) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("token", result.authToken).putInt("user_id", result.getUserId()).commit();
		if (instance != null) instance.authenticationResult = result;
	}

	public boolean isLoggedIn() {
		return authenticationResult != null;
	}

	public void authenticate(Context context) {
		((Activity) context).startActivityForResult(new Intent(context, LoginActivity.class), REQUEST_CODE_OAUTH);
	}

	public void logOut(Context context) throws InvalidAuthenticationException {
		if (!isLoggedIn()) throw new InvalidAuthenticationException("Not logged in");
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
		authenticationResult = null;
	}

	public AuthenticationResult getAuthenticationResult() {
		return authenticationResult;
	}

	public ClientFactory getClientFactory() {
		return clientFactory;
	}
}
