/*
 * Password screen that locks or unlocks the app, taking typed passwords from a SearchView. The
 * mode field drives verifyInput. With no stored password it starts in mode 0, where one submission
 * stores the password and switches to mode 1. In mode 1, a matching entry applies the requested
 * lock operation and finishes with the starting intent as the result. Menu items inherited from
 * LockBaseActivity start a password change (mode 2) or a reset dialog, and mode, message and
 * intent are saved across recreation.
 */
package com.velvivio.android.leafii.activity.root;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.velvivio.android.leafii.common.AppFontUtil;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

public class ActivityLock extends LockBaseActivity{
	
	private String message;
	private String password;
	/**
	 * Either the starting intent or its saved copy; it supplies lock_operation and is handed back
	 * as the result.
	 */
	private Intent intent;
	private int mode; // 0 for new pswd, 1 for pswd input, 2 for change pswd
	/**
	 * Read from the intent's lock_operation extra: 0 sets the lock flag on success, 1 clears it,
	 * and other values leave it unchanged.
	 */
	private int lockOperation;
	private TextView messageView;
	
	/**
	 * Package-visible so that LockSearchCloseListener can reopen and clear it.
	 */
	SearchView searchView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Read before the branch, since both the initial mode and matchesPassword rely on it.
		this.password = AppUtil.getPassword();

		if(savedInstanceState != null){
			this.intent = savedInstanceState.getParcelable("si_intent");
			this.mode = savedInstanceState.getInt("si_mode");
			// Hands AppUtil a LockDialogListener for the tag that onResetPassword uses, this
			// class's simple name, so a reset dialog restored with the activity still gets a
			// listener.
			AppUtil.setAlertDialogListener(getSupportFragmentManager(), this.getClass().getSimpleName(), new LockDialogListener(this));
			this.message = savedInstanceState.getString("si_message");
		} else {
			this.intent = this.getIntent();
			this.mode = ActivityLock.this.password == null ? 0 : 1 ;
			this.message = ActivityLock.this.mode == 0 ? AppUtil.getString(R.string.msg_passwd_create) : AppUtil.getString(R.string.msg_passwd_input);
		}
		this.lockOperation = this.intent.getExtras().getInt("lock_operation");
		
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.searchview_container);
		
		searchView = new SearchView(this);
		searchView.setOnQueryTextListener(new LockQueryListener(this));
		// Kept expanded but without focus; input is masked as a password and the editor action is
		// Done.
		searchView.setIconified(false);
		searchView.clearFocus();
		searchView.setFocusable(false);
		searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchView.setOnCloseListener(new LockSearchCloseListener(this));
		
		frameLayout.addView(searchView);
		
		messageView = (TextView) findViewById(R.id.message);
		AppFontUtil.applyTypeface(messageView, "mplus-1c-light.ttf.zip");
		showMessage(this.message);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("si_intent", this.intent);
		outState.putInt("si_mode", this.mode);
		outState.putString("si_message", this.message);
	}

	void verifyInput(String input){
		AppLog.debug("[D] ActivityLock ", "(verify) Mode:" + this.mode);

		// Example: in mode 0, submitting "abc" stores it and moves to mode 1 with a confirmation
		// prompt. Submitting "abc" again then completes the lock, while "abd" shows the mismatch
		// message and clears the field.
		switch (this.mode) {
		case 0:
			// If setPassword returns false, the field still holds input but mode stays 0, so the
			// next submission is again taken as a new password.
			this.password = input;
			if(AppUtil.setPassword(input)){
				ActivityLock.this.password = input;
				ActivityLock.this.mode = 1;
				showMessage(AppUtil.getString(R.string.msg_passwd_input_confirmation));
			}
			else{
				AppLog.error("[D] ActivityLock ", "(verify) pswd save error");
			}
			clearSearchInput();
			break;
		case 1:
			if(matchesPassword(input)){ //pswd match
				completeLock();
			}else{
				showMessage(AppUtil.getString(R.string.msg_passwd_not_match));
				clearSearchInput();
			}
			break;
		// Mode 2 comes from the change menu item: the current password must match before mode 0
		// accepts a new one.
		case 2:
			if(matchesPassword(input)){ //pswd match
				showMessage(AppUtil.getString(R.string.msg_passwd_create));
				ActivityLock.this.mode = 0;
			}else{
				showMessage(AppUtil.getString(R.string.msg_passwd_not_match));
			}
			clearSearchInput();
			break;
		default:
			break;
		}
		// Redraws the menu so that change and reset appear as soon as a password is stored.
		refreshOptionsMenu();
	}

	private void showMessage(String message) {
		messageView.setText(message);
	}
	
	private void clearSearchInput(){
		searchView.setQuery("", false);
	}

	private boolean matchesPassword(String input) {
		return this.password.equals(input);
	}

	private void completeLock(){
		switch (ActivityLock.this.lockOperation) {
		case 0: // lock
			AppUtil.setLockFlag(true);
			break;
		case 1: // unlock
			AppUtil.setLockFlag(false);
			break;
		default:
			break; 
		}
		// Returns the starting intent unchanged with RESULT_OK, and the activity closes.
		ActivityLock.this.setResult(Activity.RESULT_OK, this.intent);
		ActivityLock.this.finish();
	}

	@Override
	protected void onChangePassword(){
		super.onChangePassword();
		this.mode = 2;
		clearSearchInput();
		showMessage(AppUtil.getString(R.string.msg_passwd_input));
	}

	@Override
	protected void onResetPassword(){
		super.onResetPassword();
		AppUtil.showAlertDialog(this.getSupportFragmentManager(), this.getClass().getSimpleName(), AppUtil.getString(R.string.dlg_title_passwd_reset), AppUtil.getString(R.string.dlg_msg_passwd_reset), 
				AppUtil.getString(R.string.ok), AppUtil.getString(R.string.cancel), 
				new LockDialogListener(this));
	}

	/**
	 * Adds close_state to the starting intent before returning it; LockDialogListener passes 1
	 * after a reset.
	 */
	final void finishWithCloseState(int closeState){
		this.intent.putExtra("close_state", closeState);
		this.setResult(Activity.RESULT_OK, this.intent);
		this.finish();
	}
}
