// Plain stand-in for the analytics purchase storage: the session id, time (epoch seconds) and state in
// SharedPreferences, each written at once (commit).
package com.inmobi.common.analytics.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PurchaseStorage {
	private static final String PREFERENCES = "purchase_session";
	private static final String KEY_ID = "session_id";
	private static final String KEY_TIME = "session_time";
	private static final String KEY_STATE = "session_state";
	private static final int STATE_STARTED = 1;

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	// Null when no session is stored.
	public static String getSessionId(Context context) {
		return preferences(context).getString(KEY_ID, null);
	}

	// 0 when no session is stored.
	public static long getSessionTime(Context context) {
		return preferences(context).getLong(KEY_TIME, 0L);
	}

	public static void setSessionId(Context context, String sessionId) {
		preferences(context).edit().putString(KEY_ID, sessionId).commit();
	}

	public static void initSessionTime(Context context) {
		preferences(context).edit().putLong(KEY_TIME, System.currentTimeMillis() / 1000L).commit();
	}

	public static void initSessionState(Context context) {
		preferences(context).edit().putInt(KEY_STATE, STATE_STARTED).commit();
	}

	public static void clearSession(Context context) {
		preferences(context).edit().remove(KEY_ID).remove(KEY_TIME).remove(KEY_STATE).commit();
	}
}
