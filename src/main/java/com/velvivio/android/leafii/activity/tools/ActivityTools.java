package com.velvivio.android.leafii.activity.tools;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.velvivio.android.leafii.activity.root.ActivityLock;
import com.velvivio.android.leafii.activity.root.RootActivity;
import com.velvivio.android.leafii.common.AppFontUtil;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.FragmentTagList;
import com.velvivio.android.leafii.common.TagInfo;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Tools screen: searches leaves by words and tags, turns the lock on or off and chooses the font.
 * It returns "fromID" 0 after a search (ActivityTop shows the found leaves) and 1 after a font
 * change (ActivityTop restarts).
 */
public class ActivityTools extends RootActivity implements LeafSearchListener {

	private static final String TAG = "[D] ActivityTools ";

	private EditText searchText;
	private CheckBox lockCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tools);
		AppFontUtil.applySpannableFont(getSupportActionBar(), AppUtil.getString(R.string.ab_title_tools).toUpperCase(Locale.US), false);
		// Opened from the main screen, so its resume asks for no password (as ActivityViewer).
		AppUtil.setLockFlagEnable(false);

		if (savedInstanceState == null) {
			// The editor leaves its leaf's tags pending; a search starts with none chosen.
			FragmentTagList.clearTagSelection();
		}

		searchText = (EditText) findViewById(R.id.tools_search_text);
		findViewById(R.id.tools_search_button).setOnClickListener(new SearchClickListener(this));

		lockCheck = (CheckBox) findViewById(R.id.tools_lock);
		lockCheck.setOnClickListener(new LockClickListener(this));

		initFontGroup((RadioGroup) findViewById(R.id.tools_font_size), R.string.id_pref_font_size, "1");
		initFontGroup((RadioGroup) findViewById(R.id.tools_font_type), R.string.id_pref_font_type, "0");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the lock state, also after the lock screen was left without a change.
		lockCheck.setChecked(AppUtil.getLockFlag());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Checks the button at the stored position (the default as AppFontUtil reads it) before the
	 * listener is set, so only a user's choice reaches changeFont.
	 */
	private void initFontGroup(RadioGroup group, int prefKeyId, String defaultValue) {
		String value = PreferenceManager.getDefaultSharedPreferences(this).getString(AppUtil.getString(prefKeyId), defaultValue);
		group.check(group.getChildAt(Integer.parseInt(value)).getId());
		group.setOnCheckedChangeListener(new FontCheckedListener(this, prefKeyId));
	}

	void changeFont(int prefKeyId, int position) {
		AppLog.debug(TAG, "(changeFont) " + AppUtil.getString(prefKeyId) + ":" + position);
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString(AppUtil.getString(prefKeyId), String.valueOf(position)).commit();
		finishWithFromID(1);
	}

	void changeLock(boolean lock) {
		// 0 sets a password and turns the lock on; 1 asks for the password and turns it off.
		Intent intent = new Intent(this, ActivityLock.class);
		intent.putExtra("lock_operation", lock ? 0 : 1);
		startActivityForResult(intent, 100);
	}

	void startSearch() {
		// The tags ticked in the tag list are the pending ones.
		List tagGuids = new ArrayList();
		for (TagInfo tag : (List<TagInfo>) BinderManager.getTags()) {
			if (tag.isPending()) {
				tagGuids.add(tag.getGuid());
			}
		}
		// No binder guids: the leaves of every active binder are searched.
		LeafSearchTask task = new LeafSearchTask(searchText.getText().toString(), tagGuids, null);
		task.setListener(this);
		task.execute();
	}

	@Override
	public void onLeavesFound(List leaves) {
		AppLog.debug(TAG, "(onLeavesFound) " + leaves.size());
		BinderManager.setLeafs(leaves);
		finishWithFromID(0);
	}

	private void finishWithFromID(int fromID) {
		setResult(RESULT_OK, new Intent().putExtra("fromID", fromID));
		finish();
	}
}
