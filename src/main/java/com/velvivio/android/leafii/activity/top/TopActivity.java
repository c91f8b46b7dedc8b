/*
 * Base activity for the main screen. It builds a navigation drawer listing binders, a
 * pull-to-refresh container, and an action bar whose title and leaf counter follow BinderManager's
 * view mode and selected binder. Drawer, menu and button events go to small listener classes that
 * call back into it, and its empty hooks, such as onStickyAdd and onAddBinder, do nothing at this
 * level. currentBinderId and the static binderType carry the binder being edited across the edit
 * and alert dialogs and across re-creation. updateActionBar runs again on resume, on sync
 * completion, on leaving search and from the dialogs' refresh path.
 */
package com.velvivio.android.leafii.activity.top;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.velvivio.android.leafii.activity.root.RootActivity;
import com.velvivio.android.leafii.api.EdamSync;
import com.velvivio.android.leafii.api.EvernoteApi;
import com.velvivio.android.leafii.api.SyncController;
import com.velvivio.android.leafii.common.AppFontUtil;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.android.leafii.common.ViewMode;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class TopActivity extends RootActivity implements OnRefreshListener {

	protected LinearLayout drawerContainer;
	protected DrawerLayout drawerLayout;
	protected ActionBarDrawerToggle drawerToggle;

	// アクションバーに置くカウンター
	protected View counterView;
	/**
	 * Hidden or shown by subclasses; exitSearchMode makes it visible again when search ends.
	 */
	protected ScrollView draggerView;

	protected PullToRefreshLayout refreshLayout;
	/**
	 * Id of the binder chosen for editing in the drawer. It is saved under si_at_binder_id and
	 * read back in onCreate, so the restored dialog listeners still find it after re-creation.
	 */
	protected String currentBinderId;
	/**
	 * The home button leaves search only when this flag and the SEARCH view mode both hold.
	 */
	protected boolean searchActive;

	protected ExpandableListView drawerList;
	protected CardListFragment cardListFragment;
	protected MultipleCardListFragment multipleCardListFragment;

	protected Map pendingMap;

	/**
	 * Static so DrawerChildClickListener and notifyMenuChanged can reach it. It is null until the
	 * first onCreate, and notifyMenuChanged does nothing until then.
	 */
	protected static NavigationAdapter binderAdapter;
	/**
	 * Set by BinderMenuListener when a binder's edit dialog opens. Because it is static, it keeps
	 * its value when the activity is re-created in the same process, and onCreate passes it to the
	 * restored dialog's BinderActionHandler.
	 */
	protected static MenuType binderType;

	// admob
	protected AdView adView;

	protected FrameLayout emptyView;

	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top);

		LayoutInflater inflater = this.getLayoutInflater();
		counterView = inflater.inflate(R.layout.ab_counter, null);

		pendingMap = new HashMap<Integer, String>();

		emptyView = (FrameLayout) findViewById(R.id.empty_view);

		refreshLayout = (PullToRefreshLayout) findViewById(R.id.pulltorefresh_container);
		draggerView = (ScrollView) findViewById(R.id.pulltorefresh_dragger);
		// Every child of the container can start a pull, and each pull calls onRefreshStarted.
		ActionBarPullToRefresh.from(this)
					.allChildrenArePullable().listener(this)
					.setup(refreshLayout);

		// The fragment manager restores open dialogs without their listeners, so fresh ones are
		// attached for the binder edit, alert and input dialogs.
		if (savedInstanceState != null) {
			// The id is written with putString, and a String is Serializable, so getSerializable
			// returns it as stored.
			currentBinderId = (String) savedInstanceState.getSerializable("si_at_binder_id");

			FragmentManager fm = getSupportFragmentManager();
			AppUtil.setBinderEditDialogListener(fm, null, new BinderActionHandler(this, binderType));
			AppUtil.setAlertDialogListener(fm, null, new DeleteBinderListener(this));
			AppUtil.setEditDialogListener(fm, null, new AddBinderInputListener(this));
		}

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerContainer = (LinearLayout) findViewById(R.id.drawer_container);

		drawerToggle = new TopDrawerToggle(this, this, drawerLayout,
					R.drawable.ic_drawer_dark, R.string.open, R.string.close);
		drawerLayout.setDrawerListener(drawerToggle);

		drawerList = (ExpandableListView) findViewById(R.id.drawer_list);
		binderAdapter = new NavigationAdapter(this, BinderMenuBuilder.buildMenus());
		binderAdapter.setListener(new BinderMenuListener(this));

		drawerList.setAdapter(binderAdapter);
		drawerList.setOnChildClickListener(new DrawerChildClickListener(this));

		ImageButton addButton = (ImageButton) findViewById(R.id.navi_drawer_sticky_add);
		addButton.setOnClickListener(new StickyAddListener(this));
		ImageButton refreshButton = (ImageButton) findViewById(R.id.navi_drawer_sticky_refresh);
		refreshButton.setOnClickListener(new StickyRefreshListener(this));
		ImageView settingButton = (ImageView) findViewById(R.id.navi_drawer_sticky_settings);
		settingButton.setOnClickListener(new StickySettingsListener(this));

		// The sync listener is registered on every creation, so a re-created activity gets the
		// sync's callbacks.
		SyncController.setSyncListener(new RefreshListener(this));
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// If a sync is still running on return, the wait dialog and the refresh indicator are
		// shown again, and cancelling the dialog stops the sync.
		if (EdamSync.isSyncing()) {
			AppUtil.showWaitDialog(getSupportFragmentManager(), AppUtil.getString(R.string.msg_edam_syncing),
						new SyncCancelListener(this));

			refreshLayout.setRefreshing(true);
		}

		updateActionBar();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The wait dialog is dismissed on every pause; onResume shows it again while the sync
		// runs.
		AppUtil.dismissWaitDialog(getSupportFragmentManager());
		if (cardListFragment != null) {
			cardListFragment.onSwipeStateChanged(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle gets first claim on each item, including home.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		switch (item.getItemId()) {
			case android.R.id.home: {
				AppLog.debug("[D] ActivityTopUI ", "(onOptionsItemSelected) home");

				if (searchActive &&
							BinderManager.getViewMode() == ViewMode.SEARCH) {
					exitSearchMode();
				}
				break;
			}
			// Ids 1 to 4 call the empty hooks below. Every case that reaches the end still returns
			// super's result.
			case 1: {
				onAddBinder();
				break;
			}
			case 2: {
				onRefreshBinders();
				break;
			}
			case 3: {
				onOpenSettings();
				break;
			}
			case 4: {
				onSearchSelected();
				break;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Empty hooks for the options items with ids 1 to 4.
	 */
	protected void onAddBinder() {
	}

	protected void onRefreshBinders() {
	}

	protected void onOpenSettings() {
	}

	protected void onSearchSelected() {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onRefreshStarted(View view) {
		onStickyRefresh();
	}

	// セーブデータ
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("si_at_binder_id", currentBinderId);
	}

	// 戻るボタンに対応する
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = true;
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK: {
				// Only back events that are not ACTION_UP act here. While syncing, the task moves
				// to the background and the event is consumed. In search mode, search is left and
				// the event is consumed. Otherwise the lock flag is set and the event falls
				// through to super for normal back handling.
				if (event.getAction() != KeyEvent.ACTION_UP) {
					if (EdamSync.isSyncing()) {
						moveTaskToBack(true);
						AppUtil.setLockFlagEnable(true);
						return ret;
					} else {
						switch (BinderManager.getViewMode()) {
							case SEARCH: {
								exitSearchMode();
								return ret;
							}
							default: {
								AppUtil.setLockFlagEnable(true);
								break;
							}
						}
					}
				}
				break;
			}
		}

		ret = super.dispatchKeyEvent(event);
		return ret;
	}

	protected void exitSearchMode() {
		// Outside SEARCH mode nothing happens. Otherwise the normal view mode is restored and the
		// leaves of the selected binder are loaded again.
		if (BinderManager.getViewMode() == ViewMode.SEARCH) {
			BinderManager.setViewMode(ViewMode.NORMAL);
			BinderManager.loadLeafs(BinderManager.getSelectedBinderId());
			draggerView.setVisibility(View.VISIBLE);

			updateActionBar();
		}
	}

	protected void closeDrawer() {
		drawerLayout.closeDrawer(drawerContainer);
	}

	protected void updateActionBar() {
		TextView counterText;
		ActionBar.LayoutParams lp;

		// When logged out, the drawer indicator, counter and home button are disabled and the
		// login title is shown; nothing else is updated.
		if (!EvernoteApi.isLoggedIn()) {
			drawerToggle.setDrawerIndicatorEnabled(false);
			counterView.setVisibility(View.GONE);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setHomeButtonEnabled(false);

			AppFontUtil.applySpannableFont(getSupportActionBar(),
						AppUtil.getString(R.string.ab_title_login), true);
		} else {
			drawerToggle.setDrawerIndicatorEnabled(true);
			counterView.setVisibility(View.VISIBLE);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);

			List leafs = BinderManager.getLeafs();
			// The counter is placed only when a leaf list exists; with ten leaves it shows 10.
			if (leafs != null) {
				counterText = (TextView) counterView.findViewById(R.id.ab_counter);
				counterText.setText(String.valueOf(leafs.size()));
				AppFontUtil.applyTypeface(counterText, "mplus-1c-light.ttf.zip");

				lp = new ActionBar.LayoutParams(
							ActionBar.LayoutParams.WRAP_CONTENT,
							ActionBar.LayoutParams.WRAP_CONTENT,
							Gravity.RIGHT | Gravity.CENTER_VERTICAL);

				getSupportActionBar().setCustomView(counterView, lp);
				getSupportActionBar().setDisplayShowCustomEnabled(true);
			}

			// The title is chosen in this order: the search-result title when searching, then the
			// all-binders title when the selected id equals selBinderId_All, then the selected
			// binder's name. If that binder is not found, the title stays null.
			String title = null;
			if (BinderManager.getViewMode() == ViewMode.SEARCH) {
				title = AppUtil.getString(R.string.ab_title_search_result)
							.toUpperCase(Locale.US);
			} else if ("selBinderId_All".equals(BinderManager.getSelectedBinderId())) {
				title = AppUtil.getString(R.string.ab_title_all_binders)
							.toUpperCase(Locale.US);
			} else {
				NotebookInfo info =
							BinderManager.getBinder(BinderManager.getSelectedBinderId());
				if (info != null) {
					title = info.getName();
				}
			}

			AppFontUtil.applySpannableFont(getSupportActionBar(), title, false);
			// Asks for the options menu to be prepared again for the new state.
			supportInvalidateOptionsMenu();
		}
	}

	/**
	 * Returns true and shows a toast when a binder already has this name, either exactly or once
	 * every IGNORED. in its name is removed. For example, a binder named IGNORED.Work blocks Work
	 * and shows the ignored-binder message. Callers rely on this toast and show no message of
	 * their own.
	 */
	boolean hasBinderNamed(String name) {
		List<NotebookInfo> leafs = BinderManager.getBinders();

		for (NotebookInfo info : leafs) {
			if (info.getName().equals(name)) {
				AppUtil.showToast(AppUtil.getString(R.string.msg_already_exist));
				return true;
			} else if (info.getName().replace("IGNORED.", "")
						.equals((name))) {
				AppUtil.showToast(AppUtil.getString(R.string.msg_already_exist_at_ignored));
				return true;
			}
		}
		return false;
	}

	/**
	 * Static so listeners can call it without a host. It runs BinderMenuBuilder.buildMenus,
	 * ignoring the return value, and then tells the adapter that its data changed.
	 */
	public static void notifyMenuChanged() {
		if (binderAdapter != null) {
			BinderMenuBuilder.buildMenus();
			binderAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Empty at this level. The sticky button listeners close the drawer after calling these, and
	 * onRefreshStarted calls onStickyRefresh.
	 */
	protected void onStickyAdd() {
	}

	protected void onStickyRefresh() {
	}

	protected void onStickySettings() {
	}

	// Called first by each sticky action of a subclass; nothing needs preparing at this level.
	protected void prepareStickyAdd() {
	}

	protected void prepareStickyRefresh() {
	}

	protected void prepareStickySettings() {
	}

}
