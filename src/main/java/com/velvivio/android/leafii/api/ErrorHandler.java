/*
 * Turns exceptions from asynchronous note store calls into toast messages. The type checks look
 * only at the exception's cause and compare exact classes, so subclasses do not match.
 * getErrorCode builds on the user and system checks, and showError picks the message from that
 * code.
 */
package com.velvivio.android.leafii.api;

import com.evernote.edam.error.EDAMErrorCode;
import com.evernote.edam.error.EDAMNotFoundException;
import com.evernote.edam.error.EDAMSystemException;
import com.evernote.edam.error.EDAMUserException;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.leafii.R;

public class ErrorHandler {
	
	public static boolean isUserError(Exception e) {
		if (e.getCause().getClass() == EDAMUserException.class) {
			return true;
		}
		
		return false;
	}
	
	public static boolean isSystemError(Exception e) {
		if (e.getCause().getClass() == EDAMSystemException.class) {
			return true;
		}
		
		return false;
	}

	public static boolean isNotFoundError(Exception e) {
		if (e.getCause().getClass() == EDAMNotFoundException.class) {
			return true;
		}
		
		return false;
	}

	/**
	 * Only user and system errors carry a code; a not-found cause or any other cause yields
	 * UNKNOWN, which showError reports with the generic message.
	 */
	public static EDAMErrorCode getErrorCode(Exception e) {
		if (isUserError(e)) {
			return ((EDAMUserException) e.getCause()).getErrorCode();
		} else if (isSystemError(e)) {
			return ((EDAMSystemException) e.getCause()).getErrorCode();
		} 
		
		return EDAMErrorCode.UNKNOWN;
	}
	
	public static void showError(Exception e) {
		switch (getErrorCode(e)) {
			case AUTH_EXPIRED:
				AppUtil.showToast(AppUtil.getString(R.string.msg_edam_exception_auth_expired));
				break;
			// The wait time is read from the cause cast to the system exception type. For a
			// duration of 30 the toast reads the rate-limit text followed by " 30 seconds".
			case RATE_LIMIT_REACHED:
				int duration = ((EDAMSystemException) e.getCause()).getRateLimitDuration();
				AppUtil.showToast(AppUtil.getString(R.string.msg_edam_exception_rate_limit_reached) + " " + duration + " seconds");
				break;
			default:
				AppUtil.showToast(AppUtil.getString(R.string.msg_edam_exception));
				break;
		}
	}

	/**
	 * Used when the note store client cannot be created, before any request is sent.
	 */
	public static void showTransportError() {
		AppUtil.showToast(AppUtil.getString(R.string.msg_edam_ttrans_exception));
	} 
	
}
