/*
 * Main screen that shows the leaf cards and an ad banner whose area is hidden when there are few
 * leaves. It uses a single-column card list fragment in portrait and a multi-column one in
 * landscape. The sticky buttons add a leaf (through a binder choice dialog or straight to the
 * editor), start a sync, or open the tools screen, and the editor and tools screens report back
 * through onActivityResult under request codes 0 and 1. One int, selectedPosition, tracks the
 * current leaf: clicks, drawer picks, pager scrolls and results all update it, and it is saved
 * across recreation under "si_position". A static TopViewUpdater points at the latest instance, so
 * notifyDataChanged can refresh the cards from outside the activity.
 */
package com.velvivio.android.leafii.activity.top;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evernote.client.android.EvernoteSession;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.velvivio.android.leafii.activity.edit.ActivityEdit;
import com.velvivio.android.leafii.activity.root.LoginFragment;
import com.velvivio.android.leafii.activity.root.ActivityCallbacks;
import com.velvivio.android.leafii.activity.tools.ActivityTools;
import com.velvivio.android.leafii.api.EdamSync;
import com.velvivio.android.leafii.api.EvernoteApi;
import com.velvivio.android.leafii.api.SyncController;
import com.velvivio.android.leafii.common.AppFontUtil;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.android.leafii.common.ViewMode;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

import java.util.List;

/**
 * Activity class for showing Leaf items in the main screen.
 */
public class ActivityTop extends TopActivity {

    private static final String TAG = "[D] ActivityTop ";

    /**
     * Static, so it outlives a single instance; each onCreate replaces it, and getViewUpdater and
     * notifyDataChanged use whichever activity was created last.
     */
    protected static TopViewUpdater viewUpdater;
    /**
     * Public static flag that other code can set; in this class it is only written to the log in
     * onStart.
     */
    public static boolean bypassLockFlag;
    /**
     * Threshold used by updateAdVisibility: with this many leaves or fewer, the ad area is hidden.
     */
    private static int minLeafCount = 5;
    LinearLayout adBackground;
    static int slideDuration = 800;
    /**
     * Index into BinderManager.getLeafs() of the leaf treated as current; onCreate and
     * onSaveInstanceState both use the "si_position" key, so the two keys must stay equal.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.debug(TAG, "[onCreate]");

        viewUpdater = new TopViewUpdater(this);

        android.support.v4.app.FragmentManager fragManager = getSupportFragmentManager();

        // Only set when the activity is recreated, for example after rotation; a fresh start keeps
        // the default 0.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("si_position");
        }

        // Attach the card list fragment according to the device orientation.
        Fragment existingFragment = fragManager.findFragmentById(R.id.fc_leaf_items);
        if (AppUtil.isLandscape()) {
            if (multipleCardListFragment == null)
                multipleCardListFragment = new MultipleCardListFragment();
            // A fragment of the right type that the framework already restored is kept; null or
            // the other type triggers a replace. For example, rotating from portrait leaves a
            // CardListFragment here, which is swapped for the multi-column fragment.
            if (existingFragment == null || !(existingFragment instanceof MultipleCardListFragment)) {
                fragManager.beginTransaction().replace(R.id.fc_leaf_items, multipleCardListFragment).commit();
            }
        } else {
            if (cardListFragment == null)
                cardListFragment = new CardListFragment();
            if (existingFragment == null || !(existingFragment instanceof CardListFragment)) {
                fragManager.beginTransaction().replace(R.id.fc_leaf_items, cardListFragment).commit();
            }
        }

        // Register a listener communicating between EdamSync and this activity.
        EdamSync.setListener(new TopSyncListener(this));
        // Register a dialog listener handling events on adding Leaf.
        AppUtil.setSingleChoiceListener(getSupportFragmentManager(), getClass().getSimpleName(), new TopDialogListener(this));

        // Set the background of the ad area.
        adBackground = (LinearLayout) findViewById(R.id.ad_background);
        AppUtil.setRandomBackground(adBackground);

        // Create an admob banner view
        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        ((LinearLayout) findViewById(R.id.admob_layout)).addView(adView);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
        // Picks the same fragment the branch above chose for this orientation, and that branch has
        // assigned it if it was null, so the listener is never set on a null fragment.
        BaseCardFragment currentFragment = (AppUtil.isLandscape()) ?
                multipleCardListFragment : cardListFragment;
        currentFragment.setScrollListener(new TopScrollStateListener(this));
    }

    /**
     * Hides the ad area if the number of leaves does not exceed the given threshold.
     *
     * @return true if the ad area was left visible, or return false.
     */
    final boolean updateAdVisibility() {
        boolean adVisible;
        // With minLeafCount 5, five leaves hide the area and return false, while six leaves return
        // true without touching the area's visibility.
        if (BinderManager.getLeafs().size() <= minLeafCount) {
            adBackground.setVisibility(View.GONE);
            adVisible = false;
        } else {
            adVisible = true;
        }
        return adVisible;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EasyTracker's activityStart here is paired with activityStop in onStop.
        EasyTracker.getInstance(this).activityStart(this);

        AppLog.debug(TAG, "[onStart] mBypassLockFlag:" + bypassLockFlag);

        // Update empty view of the card fragments
        updateEmptyView();
        // Runs on every start so the empty message and ad area match the leaf list as it is now;
        // the returned flag is not used here.
        updateAdVisibility();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.debug(TAG, "(onResume)");
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.debug(TAG, "(onActivityResult) result:" + resultCode);
        // Masking keeps only the low 16 bits of the request code, so a code such as 0x10001 is
        // handled as case 1.
        switch (requestCode & 0xffff) {
            // Result of the editor opened by openEditor with request code 0: the saved leaf is
            // taken to be the last in the list, then it is selected and synced at once.
            case 0:
                if (resultCode == RESULT_OK) {
                    selectLeaf(BinderManager.indexOfLastLeaf());
                    // Requires the list to hold a leaf at indexOfLastLeaf and that leaf's
                    // getTagGuids to be non-null, since toString is called on it.
                    NoteRecord recentLeaf = (NoteRecord) BinderManager.getLeafs().get(BinderManager.indexOfLastLeaf());
                    AppLog.verbose(TAG, "(onActivityResult) " + "leaf tags:" + recentLeaf.getTagGuids().toString());
                    SyncController.syncNote(recentLeaf, true);
                }
                break;
            // Result of the tools screen opened by onStickySettings with request code 1.
            case 1:
                if (resultCode == RESULT_OK) {
                    AppLog.debug(TAG, "(onActivityResult) Success: REQUEST_CONSOLE");
                    // A "fromID" of 0 (also the value used when the extra is absent) means a
                    // search was run: the screen switches to SEARCH mode, selects the first result
                    // and hides the dragger. Any other value restarts the activity. With
                    // RESULT_OK, data must be non-null here.
                    switch (data.getIntExtra("fromID", 0)) {
                        case 0:
                            AppLog.debug(TAG, "(onActivityResult) mode: SEARCH");
                            selectLeaf(0);
                            setBrowseMode(1);
                            BinderManager.setViewMode(ViewMode.SEARCH);
                            draggerView.setVisibility(View.GONE);
                            getViewUpdater().updateViews();
                            updateActionBar();
                            AppLog.debug(TAG, "back from SEARCH");
                            break;
                        default:
                            AppLog.debug(TAG, "restart activity");
                            // Finishes this instance and starts a new ActivityTop, so onCreate
                            // runs again and rebuilds the fragments and listeners.
                            restartActivity();
                    }
                }
                break;
            case 2:
                setBrowseMode(0);
                selectLeaf(0);
                break;
            // OAuth login
            case EvernoteSession.REQUEST_CODE_OAUTH:
                if (resultCode == RESULT_OK) {
                    AppLog.info("[D] ActivityTop onActivityResult", "Success: REQUEST_OAUTH");
                    // Remove the login fragment.
                    android.support.v4.app.FragmentManager fragManager = getSupportFragmentManager();
                    // The tag "fragmentLogin" must match the tag the login fragment was added
                    // with; only a visible login fragment is removed.
                    LoginFragment loginFg = (LoginFragment) fragManager.findFragmentByTag("fragmentLogin");
                    if (loginFg != null && loginFg.isVisible()) {
                        fragManager.beginTransaction().remove(loginFg).commit();
                    }
                    // The user id, view reset, cleared isSetup and switch-account flag are all set
                    // before updateLayout, so they are already in place when checkLoginState runs.
                    AppUtil.setUserId(EvernoteApi.getUserId());
                    resetView();
                    BinderManager.isSetup = false;
                    AppUtil.setSwitchAccountFlag(true);
                    updateLayout();
                }
            default:
                break;
        }
    }

    private void setBrowseMode(int mode) {
    }

    private void restartActivity() {
        finish();
        startActivity(new Intent(this, ActivityTop.class));
    }

    @Override
    protected void onStickyAdd() {
        super.prepareStickyAdd();
        // Start the initial sync if there are no binders yet.
        if (BinderManager.getActiveBinders().size() == 0) {
            SyncController.startInitialSync();
        } else {
            // "selBinderId_All" means all binders are shown, so the user must choose the target
            // binder. The name array keeps getActiveBinders order, so dialog position i is binder
            // i: binders Work and Home give Work at 0 and Home at 1.
            if ("selBinderId_All".equals(BinderManager.getSelectedBinderId())) {
                List<NotebookInfo> binders = BinderManager.getActiveBinders();
                String[] binderNames = new String[binders.size()];
                for (int i = 0; i < binderNames.length; i++) {
                    binderNames[i] = binders.get(i).getName();
                }
                AppUtil.showSingleChoiceDialog(getSupportFragmentManager(), getClass().getSimpleName(),
                        AppUtil.getString(R.string.dlg_title_add_leaf_to), binderNames, new TopDialogListener(this));
            } else {
                // A single binder is selected, so a blank NoteRecord goes straight to the editor,
                // and its result returns as request code 0.
                openEditor(new NoteRecord());
            }
        }
    }

    @Override
    protected void onStickyRefresh() {
        super.prepareStickyRefresh();
        // Perform sync on behalf of Evernote.
        EdamSync.startSync();
    }

    @Override
    protected void onStickySettings() {
        super.prepareStickySettings();
        // Request code 1 routes the tools screen's result to case 1 of onActivityResult.
        startActivityForResult(new Intent(this, ActivityTools.class),
                1);
        resetPendingState();
    }

    // Enable callback on click event of the leaf items.
    @Override
    public void onLeafSelected(int position) {
        super.onLeafSelected(position);
        selectedPosition = position;
        // The position indexes BinderManager.getLeafs() directly, so a position outside the list
        // throws.
        NoteRecord leaf = (NoteRecord) BinderManager.getLeafs().get(selectedPosition);
        openEditor(leaf);
    }

    @Override
    public void onDrawerItemSelected(int position) {
        super.onDrawerItemSelected(position);
        selectedPosition = position;
        // The drawer list fragment may not be present in the layout, so it is only scrolled when
        // found.
        FragmentLeafList mLeafList = (FragmentLeafList) getSupportFragmentManager().findFragmentById(R.id.menudrawer_list);
        if (mLeafList != null) {
            mLeafList.scrollToPosition(selectedPosition);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void updateEmptyView() {
        // The empty view appears only when there are no leaves. NORMAL mode shows the start
        // message and the dragger; SEARCH mode shows the empty-result title and hides both the
        // message and the dragger. Any other mode leaves the texts as they were.
        if (BinderManager.getLeafs().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            TextView emptyTitle = (TextView) emptyView.findViewById(R.id.empty_title);
            AppFontUtil.applyTypeface(emptyTitle, "mplus-1c-light.ttf.zip");
            TextView emptyMessage = (TextView) emptyView.findViewById(R.id.empty_message);
            AppFontUtil.applyTypeface(emptyMessage, "mplus-1c-light.ttf.zip");
            switch (BinderManager.getViewMode()) {
                case NORMAL:
                    emptyTitle.setText(AppUtil.getString(R.string.msg_empty_cards));
                    emptyMessage.setText(AppUtil.getString(R.string.msg_lets_start));
                    emptyMessage.setVisibility(View.VISIBLE);
                    draggerView.setVisibility(View.VISIBLE);
                    break;
                case SEARCH:
                    emptyTitle.setText(AppUtil.getString(R.string.msg_empty_result));
                    emptyMessage.setVisibility(View.GONE);
                    draggerView.setVisibility(View.GONE);
                    break;
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public static TopViewUpdater getViewUpdater() {
        return viewUpdater;
    }

    public void selectLeaf(int position) {
        selectedPosition = position;
        // The position is stored even when neither fragment is visible, so onWindowFocusChanged
        // and onSaveInstanceState still see it; each visible fragment scrolls with its own method.
        if (cardListFragment != null && cardListFragment.isVisible())
            cardListFragment.restoreScrollPosition(position);
        if (multipleCardListFragment != null && multipleCardListFragment.isVisible())
            multipleCardListFragment.scrollToItem(position);
    }

    private void resetPendingState() {
    }

    void openEditor(NoteRecord leaf) {
        Intent intent = new Intent(this, ActivityEdit.class);
        intent.putExtra("leaf", leaf);
        // Request code 0 sends the editor's result to case 0 of onActivityResult.
        startActivityForResult(intent, 0);
        resetPendingState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.debug(TAG, "[onPause]");
        // State is saved only while logged in, so a signed-out session writes no binder state.
        if (EvernoteApi.isLoggedIn()) {
            BinderManager.saveState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.debug(TAG, "[onDestroy]");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("si_position", selectedPosition);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ActivityCallbacks.notifyWindowFocusChanged(hasFocus, getClass().getName());
        // Refresh the pager fragment showing the selected leaf.
        if (BinderManager.getLeafs().size() > selectedPosition) {
            LeafPagerItemFragment leafFragment = (LeafPagerItemFragment) LeafPagerFragment.getLeafFragment(selectedPosition);
            if (leafFragment != null) {
                NoteRecord noteRecord = (NoteRecord) BinderManager.getLeafs().get(selectedPosition);
                // Refresh the pager if the selected leaf differs from the one shown by the fragment.
                if (!noteRecord.getGuid().equals(leafFragment.getLeaf().getGuid())) {
                    LeafPagerFragment.refreshPager();
                }
                leafFragment.refreshContent();
                leafFragment.refreshView();
                LeafPagerFragment.refreshPager();
            }
        }
    }

    // The leaf pager's page in view becomes the selected position.
    @Override
    public void onLeafPageScrolled(int position) {
        super.onLeafPageScrolled(position);
        selectedPosition = position;
    }

    /**
     * After sign-in: drops what the screen kept of the previous state (search mode, selection).
     */
    private void resetView() {
        // Returns to NORMAL mode and shows the dragger again, undoing what a search result sets in
        // case 1 of onActivityResult.
        BinderManager.setViewMode(ViewMode.NORMAL);
        draggerView.setVisibility(View.VISIBLE);
        selectLeaf(0);
    }

    /**
     * After sign-in: loads the new account's binders and leaves (the first sync sets them up when
     * none are stored) and redraws the cards, ad area and action bar.
     */
    private void updateLayout() {
        checkLoginState();
        getViewUpdater().updateViews();
    }

    /**
     * Refreshes the card list shown in fc_leaf_items. Safe to call before any ActivityTop exists
     * or before the list has its views; then it does nothing.
     */
    public static void notifyDataChanged() {
        // Returns early when no ActivityTop has been created yet.
        if (viewUpdater == null) return;
        Fragment cards = viewUpdater.activity.getSupportFragmentManager().findFragmentById(R.id.fc_leaf_items);
        // No fragment, or a fragment whose view is not yet created, means there is nothing to
        // redraw.
        if (cards == null || cards.getView() == null) return;
        if (cards instanceof CardListFragment) {
            ((CardListFragment) cards).refreshAdapter();
        } else if (cards instanceof MultipleCardListFragment) {
            ((MultipleCardListFragment) cards).notifyAdapters(false);
        }
    }

}
