// Stand-in sign-in activity: signs in at once with a local token and user id, no service, and returns RESULT_OK.
package com.evernote.client.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.UUID;

public class LoginActivity extends Activity {
	private static final int USER_ID = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EvernoteSession.saveAuthentication(this, new AuthenticationResult(UUID.randomUUID().toString(), USER_ID));
		setResult(RESULT_OK);
		finish();
	}
}
