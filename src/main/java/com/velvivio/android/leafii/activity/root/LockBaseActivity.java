/*
 * Shared setup for the lock screen. It sets the title, theme and layout and turns off the lock
 * check for this activity. It offers change and reset menu items only while a password is stored,
 * and swallows Back while the app is locked. The two menu actions go to empty hooks that a
 * subclass fills in.
 */
package com.velvivio.android.leafii.activity.root;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.velvivio.android.leafii.common.AppConstants;
import com.velvivio.android.leafii.common.AppFontUtil;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.leafii.R;

import java.util.Locale;

/*
 * the most basic settings for the lock are described here
 */
public class LockBaseActivity extends RootActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(false); //need if lock activity inherits RootActivity
		AppFontUtil.applySpannableFont(getSupportActionBar(), AppUtil.getString(R.string.ab_title_lock).toUpperCase(Locale.US), true);

		// This activity's own onResume runs RootActivity.checkLock; clearing the enable flag here
		// stops it from starting a second lock screen on top.
		AppUtil.setLockFlagEnable(false);

		setTheme(AppConstants.themeNoSearchIcon);

		setContentView(R.layout.activity_lock);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// item 1: change password, item 2: reset password
		menu.add(0, 1, Menu.NONE, AppUtil.getString(R.string.change)).setIcon(null).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(0, 2, Menu.NONE, AppUtil.getString(R.string.reset)).setIcon(null).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean hasPassword = AppUtil.getPassword() != null;
		// Item ids 1 and 2 match those added in onCreateOptionsMenu; both show only when a
		// password is stored.
		menu.findItem(1).setVisible(hasPassword);
		menu.findItem(2).setVisible(hasPassword);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case 1:
			onChangePassword();
			break;
		case 2:
			onResetPassword();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void refreshOptionsMenu(){
		this.supportInvalidateOptionsMenu();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// While the lock flag is set, Back is consumed here, so the screen can only be left
		// through a correct password or a reset.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && AppUtil.getLockFlag()){
			return true;
		}else{
			return super.dispatchKeyEvent(event);
		}
	}
	
	//override!
	protected void onChangePassword(){
		
	}
	
	/**
	 * Hook for menu item 2; empty here, and ActivityLock overrides it to show the reset dialog.
	 */
	protected void onResetPassword(){
		
	}
}
