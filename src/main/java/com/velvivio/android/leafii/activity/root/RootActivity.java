/*
 * Points the shared static helpers (session, utilities, binder, image cache) at this activity and
 * guards it with login, storage and password checks. onStart shows a toast when external storage
 * is missing, or puts the login fragment over the content when no session exists. onUserLeaveHint
 * arms the password lock and onResume checks it, starting ActivityLock under request code 100;
 * that result disarms the lock again. The notify methods forward to ActivityCallbacks, and the
 * leaf hooks are left for subclasses.
 */
package com.velvivio.android.leafii.activity.root;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.inputmethod.InputMethodManager;

import com.velvivio.android.leafii.activity.edit.ActivityEdit;
import com.velvivio.android.leafii.api.EvernoteApi;
import com.velvivio.android.leafii.api.SyncController;
import com.velvivio.android.leafii.common.AppConstants;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderActions;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.ImageCacheFragment;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

public class RootActivity extends android.support.v7.app.ActionBarActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the light theme is in place when the action bar and content
		// are built.
		setTheme(AppConstants.themeLight);
		super.onCreate(savedInstanceState);

		// Resets ActivityCallbacks and gives the static helpers the application context and this
		// FragmentManager before anything below uses them.
		ActivityCallbacks.init();
		EvernoteApi.setContext(this.getApplicationContext());
		EvernoteApi.initSession();
		AppUtil.setContext(this.getApplicationContext());
		EvernoteApi.setFragmentManager(getSupportFragmentManager());
		BinderActions.setFragmentManager(getSupportFragmentManager());
		ImageCacheFragment.setFragmentManager(getSupportFragmentManager());
		BinderManager.init();

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.null_transparent);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// With storage ready and a session held, the binder is loaded or synced at once; otherwise
		// onStart handles whatever is missing.
		if (AppUtil.isExternalStorageMounted() && EvernoteApi.isLoggedIn()){
			checkLoginState();
		} 
	}

	@Override
	protected void onStart() {
		super.onStart();

		if(!AppUtil.isExternalStorageMounted()){
			AppLog.error("[D] ActivityIF ", "not prepared SD");
			AppUtil.showToast(AppUtil.getString(R.string.msg_not_prepared_sd));
		} else if(!EvernoteApi.isLoggedIn()){
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			LoginFragment f = (LoginFragment) fragmentManager.findFragmentByTag("fragmentLogin");
			if(f == null){
				f = new LoginFragment();
			}
			// replace swaps out whatever the content area holds, and the tag lets a later onStart
			// find and reuse this same fragment.
			fragmentManager.beginTransaction().replace(android.R.id.content, f, "fragmentLogin").commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		AppLog.info("[D] ActivityIF ", "[onResume] lockEnable:" + AppUtil.getLockFlagEnable());
		// Repeated on each resume because these helpers are static, so the activity that resumed
		// last supplies the FragmentManager they use.
		EvernoteApi.setFragmentManager(getSupportFragmentManager());
		BinderActions.setFragmentManager(getSupportFragmentManager());
		ImageCacheFragment.setFragmentManager(getSupportFragmentManager());
		checkLock();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode,data);

		// The support FragmentActivity puts a fragment index in the upper 16 bits of request
		// codes, so masking with 0xffff recovers the activity-level code, such as 100.
		switch ((requestCode & 0xffff)) {
		case 100: // lock screen request
			// onActivityResult runs before onResume, so clearing the enable flag here keeps the
			// next checkLock from reopening the lock screen that just closed.
			AppUtil.setLockFlagEnable(false);
			AppLog.info("[D] ActivityIF ", "[onActivityResult] reqCode: LOCK");
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onUserLeaveHint(){
		super.onUserLeaveHint();
		AppLog.info("[D] ActivityIF ", "[onUserLeaveHint]");
		// Example: the user presses Home, the flag becomes true, and on return onResume's
		// checkLock starts ActivityLock if the app is locked.
		AppUtil.setLockFlagEnable(true);
	}

	protected void checkLock(){
		AppLog.info("[D] ActivityIF ", "(checkLock) isLock:" + AppUtil.getLockFlag() + ", mLockEnable:" + AppUtil.getLockFlagEnable());
		// Both flags must hold: locked and enabled opens the lock screen, while locked but
		// disabled, as right after the lock screen returns, does not.
		if(AppUtil.getLockFlag() && AppUtil.getLockFlagEnable()){
			Intent intent = new Intent(RootActivity.this, ActivityLock.class);
			// Operation 0 keeps the lock flag set after a correct password.
			intent.putExtra("lock_operation", 0);

			startActivityForResult(intent, 100);
		}
	}

	protected void checkLoginState(){
		// When reload returns false, an initial sync is started instead.
		if(!BinderManager.reload()){
			SyncController.startInitialSync();
		}
	}

	public void notifyIndexSelected(int position){
		ActivityCallbacks.notifyIndexSelected(position);
	}

	public void notifyIndexChanged(int newIndex){
		ActivityCallbacks.notifyIndexChanged(newIndex);
	}

	public void notifyResInfoLoaded(NoteRecord resInfo){
		ActivityCallbacks.notifyResInfoLoaded(resInfo);
	}

	public void notifyResInfoChanged(NoteRecord resInfo){
		ActivityCallbacks.notifyResInfoChanged(resInfo);
	}
	
	public void notifyResInfoRemoved(NoteRecord resInfo){
		ActivityCallbacks.notifyResInfoRemoved(resInfo);
	}

	public void notifyResInfoAdded(NoteRecord resInfo){
		ActivityCallbacks.notifyResInfoAdded(resInfo);
	}

	public void notifyPositionChanged(int position){
		ActivityCallbacks.notifyPositionChanged(position);
	}
	
	public void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Without a focused view there is no window token to pass, so the keyboard is left as it
		// is.
		if (getCurrentFocus() != null){
		    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * A leaf of a list was chosen (card list, drawer leaf list). Hook; ActivityTop opens it.
	 */
	public void onLeafSelected(int position){
	}

	/**
	 * The drawer's leaf list is to show position. Hook; ActivityTop scrolls it there.
	 */
	public void onDrawerItemSelected(int position){
	}

	/**
	 * Opens the leaf at position of BinderManager's leaf list in the editor.
	 */
	public void openLeaf(int position){
		// position must lie within BinderManager's current leaf list.
		openLeaf((NoteRecord) BinderManager.getLeafs().get(position));
	}

	/**
	 * Opens leaf in the editor; its result comes back under request code 0.
	 */
	public void openLeaf(NoteRecord leaf){
		Intent intent = new Intent(this, ActivityEdit.class);
		intent.putExtra("leaf", leaf);
		startActivityForResult(intent, 0);
	}

	/**
	 * The leaf pager's page in view becomes the selected position.
	 */
	public void onLeafPageScrolled(int position){
		notifyPositionChanged(position);
	}

	// Gesture hooks of a leaf pager page. The pager itself opens the leaf on a tap and scrolls the
	// page's text, and the page flips its photos on a fling, so nothing more is done here.
	public void onLeafFling(NoteRecord leaf){
	}

	public void onLeafScroll(NoteRecord leaf){
	}

	public void onLeafTap(NoteRecord leaf){
	}
}
