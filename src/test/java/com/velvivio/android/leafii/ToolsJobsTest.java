/*
 * Drives the tools screen reached from the main screen's drawer, covering search by words and
 * tags, the password lock, and font size and type. setUp resets static state, puts a tag "shop" in
 * the store, starts the main screen and logs in. Helpers create notes in the store and sync them
 * in, then start the tools screen from the captured intent (request code 1). Results go back to
 * the main screen through receiveResult, which the test calls itself. Lock screens are captured
 * with request code 100 and a "lock_operation" extra and built from that intent. Font changes make
 * the main screen finish and start again, and the test builds the new one from the started intent.
 */
package com.velvivio.android.leafii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evernote.edam.type.Note;
import com.evernote.edam.type.Tag;
import com.velvivio.android.leafii.activity.edit.ActivityEdit;
import com.velvivio.android.leafii.activity.root.ActivityLock;
import com.velvivio.android.leafii.activity.top.ActivityTop;
import com.velvivio.android.leafii.activity.tools.ActivityTools;
import com.velvivio.android.leafii.api.EvernoteApi;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.leafii.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {
	/**
	 * Kept so tests can drive the main screen's lifecycle: leaving and returning, or getting the
	 * lock screen's answer.
	 */
	private ActivityController<ActivityTop> controller;
	private ActivityTop top;
	/**
	 * Guid the store gave the "shop" tag, used to tag notes in createNote.
	 */
	private String tagGuid;
	/**
	 * Now rounded down to a whole minute; for example, 1,234,567 ms becomes 1,200,000. createNote
	 * steps it back one minute before each note, so each later note is older and the list shows
	 * notes in creation order.
	 */
	private long created = System.currentTimeMillis() / 60000 * 60000;

	@Before
	public void setUp() {
		TestSupport.reset();
		// The account already holds a tag from another device, so the first load brings it in.
		Tag tag = new Tag();
		tag.setName("shop");
		// Created before login, so the first setup sync loads the tag onto the device.
		tagGuid = TestSupport.<Tag>call(cb -> TestSupport.store().createTag(tag, cb)).getGuid();
		controller = TestSupport.startTop();
		top = controller.get();
		TestSupport.logIn(top);
	}

	/** Creates a leaf in the store as another device would (newest first in the list). */
	private void createNote(String text, String... tagGuids) {
		// Decremented before use, so even the first note is one minute older than the rounded
		// start time.
		created -= 60000;
		Note note = new Note();
		// The first active binder is the one made at login; its guid places the note in that
		// notebook.
		note.setNotebookGuid(((NotebookInfo) BinderManager.getActiveBinders().get(0)).getGuid());
		note.setCreated(created);
		note.setTitle(AppUtil.formatDateTime(new Date(created)));
		note.setContent(TestSupport.enml("<div>" + text + "</div>"));
		// With no tag guids the note gets a null tag list rather than an empty one.
		note.setTagGuids(tagGuids.length == 0 ? null : Arrays.asList(tagGuids));
		TestSupport.<Note>call(cb -> TestSupport.store().createNote(note, cb));
	}

	/** Creates the leaves in the store and syncs them in. */
	private void seed(String... texts) {
		for (String text : texts) {
			createNote(text);
		}
		// A single sync brings in every note created above, plus any created earlier without
		// syncing.
		top.findViewById(R.id.navi_drawer_sticky_refresh).performClick();
		TestSupport.settle();
	}

	private ActivityTools openTools() {
		top.findViewById(R.id.navi_drawer_sticky_settings).performClick();
		TestSupport.settle();
		ShadowActivity.IntentForResult request = shadowOf(top).getNextStartedActivityForResult();
		// The settings button starts the tools screen for result with request code 1. The tools
		// activity is built from that intent because Robolectric only records the start.
		assertEquals(1, request.requestCode);
		return Robolectric.buildActivity(ActivityTools.class, request.intent).setup().get();
	}

	private void handBack(Activity tools) {
		// Passes the tools screen's own result code and intent to the main screen, the way the
		// platform would return them.
		shadowOf(top).receiveResult(new Intent(top, ActivityTools.class), shadowOf(tools).getResultCode(),
				shadowOf(tools).getResultIntent());
		TestSupport.settle();
	}

	private List<String> cardTexts() {
		ListView list = (ListView) top.findViewById(android.R.id.list);
		List<String> texts = new ArrayList<>();
		// Footer rows at the end of the adapter are left out; no header rows are expected.
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text)).getText().toString());
		}
		return texts;
	}

	private String counter() {
		return ((TextView) top.getSupportActionBar().getCustomView().findViewById(R.id.ab_counter)).getText().toString();
	}

	@Test
	public void searchShowsTheMatchingLeavesAndBackLeavesIt() {
		// Notes are created in order with older times, so they show in this order: "buy milk",
		// "walk the dog", "milk the cow".
		seed("buy milk", "walk the dog", "milk the cow");
		String binderTitle = top.getSupportActionBar().getTitle().toString();
		search(openTools(), "milk");

		// Matching leaves keep their list order. The counter and the upper-cased search-result
		// title show that the main screen is in search mode.
		assertEquals(Arrays.asList("buy milk", "milk the cow"), cardTexts());
		assertEquals("2", counter());
		assertEquals(AppUtil.getString(R.string.ab_title_search_result).toUpperCase(Locale.US),
				top.getSupportActionBar().getTitle().toString());

		// Back leaves search mode: all three cards, the count and the binder's own title return.
		pressBack(top);
		assertEquals(Arrays.asList("buy milk", "walk the dog", "milk the cow"), cardTexts());
		assertEquals("3", counter());
		assertEquals(binderTitle, top.getSupportActionBar().getTitle().toString());
	}

	@Test
	public void searchOfTwoWordsKeepsOnlyTheLeavesHoldingBoth() {
		seed("milk and eggs", "buy eggs", "milk only");
		// Both words must be present. "buy eggs" and "milk only" each hold one word and drop out.
		search(openTools(), "milk eggs");
		assertEquals(Arrays.asList("milk and eggs"), cardTexts());
	}

	@Test
	public void searchByATickedTagKeepsOnlyTheTaggedLeaves() {
		// Tagged but not synced on its own; the seed that follows syncs both notes.
		createNote("buy milk", tagGuid);
		seed("walk the dog");
		ActivityTools tools = openTools();
		ListView tags = (ListView) tools.findViewById(R.id.tools_tag_list);
		// Row 0 of the tag list is built fresh and must be the "shop" tag; clicking it ticks the
		// tag for the search.
		View row = tags.getAdapter().getView(0, null, tags);
		assertEquals("shop", ((TextView) row.findViewById(R.id.tag_name)).getText().toString());
		tags.performItemClick(row, 0, 0);
		// An empty word search with the tag ticked filters by tag alone.
		search(tools, "");
		assertEquals(Arrays.asList("buy milk"), cardTexts());
	}

	@Test
	public void leavingAnEmptySearchShowsTheNormalEmptyMessageAgain() {
		// No leaves were seeded, so the search finds nothing. The empty view shows the
		// empty-result title and hides the message below it.
		search(openTools(), "milk");
		TextView title = (TextView) top.findViewById(R.id.empty_title);
		View message = top.findViewById(R.id.empty_message);
		assertEquals(AppUtil.getString(R.string.msg_empty_result), title.getText().toString());
		assertEquals(View.GONE, message.getVisibility());

		// After back, the same empty view returns to the no-cards title and shows its message
		// again.
		pressBack(top);
		assertEquals(AppUtil.getString(R.string.msg_empty_cards), title.getText().toString());
		assertEquals(View.VISIBLE, message.getVisibility());
	}

	@Test
	public void lockAsksForThePasswordOnReturnAndRefusesAWrongOne() {
		ActivityTools tools = openTools();
		tools.findViewById(R.id.tools_lock).performClick();
		// Operation 0 sets a new password: the lock screen asks for it, then for a confirmation.
		ActivityLock lock = lockScreen(tools, 0);
		assertEquals(AppUtil.getString(R.string.msg_passwd_create), message(lock));
		enter(lock, "1234");
		assertEquals(AppUtil.getString(R.string.msg_passwd_input_confirmation), message(lock));
		enter(lock, "1234");
		assertTrue(lock.isFinishing());
		assertTrue(AppUtil.getLockFlag());

		// Going home and returning with the lock on makes the main screen start the lock screen
		// again, also with operation 0.
		leaveAndReturn();
		lock = lockScreen(top, 0);
		enter(lock, "0000");
		assertEquals(AppUtil.getString(R.string.msg_passwd_not_match), message(lock));
		// Back on the lock screen does not close it, so the wrong password cannot be skipped.
		pressBack(lock);
		assertFalse(lock.isFinishing());
		enter(lock, "1234");
		assertTrue(lock.isFinishing());
		handBackToTop(lock);
		// After the right password the main screen starts nothing more and stays logged in.
		assertNull(shadowOf(top).getNextStartedActivityForResult());
		assertNull(top.getSupportFragmentManager().findFragmentByTag("fragmentLogin"));
	}

	@Test
	public void lockScreenMenuChangesThePassword() {
		turnLockOn("1234");
		leaveAndReturn();
		ActivityLock lock = lockScreen(top, 0);
		// The menu item is found by its visible text; it starts the password change on the same
		// lock screen.
		clickMenu(lock, R.string.change);
		assertEquals(AppUtil.getString(R.string.msg_passwd_input), message(lock));
		// The old password is asked first, then the new one is entered twice like a new password.
		enter(lock, "1234");
		assertEquals(AppUtil.getString(R.string.msg_passwd_create), message(lock));
		enter(lock, "5678");
		enter(lock, "5678");
		assertTrue(lock.isFinishing());
		assertEquals("5678", AppUtil.getPassword());
	}

	@Test
	public void lockResetClearsThePasswordAndLogsOut() {
		turnLockOn("1234");
		leaveAndReturn();
		ActivityLock lock = lockScreen(top, 0);
		// Reset asks for confirmation in an alert dialog fragment with the tag
		// "dialog_alertActivityLock"; its positive button goes ahead.
		clickMenu(lock, R.string.reset);
		AlertDialog dialog = (AlertDialog) ((DialogFragment) lock.getSupportFragmentManager()
				.findFragmentByTag("dialog_alertActivityLock")).getDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.settle();

		// Reset closes the lock screen, clears the password and lock flag, and logs out. The main
		// screen then shows the login fragment again.
		assertTrue(lock.isFinishing());
		assertNull(AppUtil.getPassword());
		assertFalse(AppUtil.getLockFlag());
		assertFalse(EvernoteApi.isLoggedIn());
		handBackToTop(lock);
		assertNotNull(top.getSupportFragmentManager().findFragmentByTag("fragmentLogin"));
	}

	@Test
	public void lockCanBeTurnedOff() {
		turnLockOn("1234");
		ActivityTools tools = openTools();
		// The lock checkbox shows the current lock flag; unticking it starts the lock screen with
		// operation 1.
		CheckBox lockBox = (CheckBox) tools.findViewById(R.id.tools_lock);
		assertTrue(lockBox.isChecked());
		lockBox.performClick();
		ActivityLock lock = lockScreen(tools, 1);
		// Turning the lock off asks for the current password once; after it, the flag is cleared.
		assertEquals(AppUtil.getString(R.string.msg_passwd_input), message(lock));
		enter(lock, "1234");
		assertTrue(lock.isFinishing());
		assertFalse(AppUtil.getLockFlag());
		tools.finish();
		handBack(tools);

		leaveAndReturn();
		// With the lock off, returning to the main screen starts no lock screen.
		assertNull(shadowOf(top).getNextStartedActivityForResult());
	}

	@Test
	public void fontSizeChangeRestartsTheMainScreenWithTheNewSize() {
		seed("buy milk");
		// The default card text size is 14 dp, compared in pixels.
		assertEquals(dip(14), cardText(top).getTextSize(), 0.01f);
		ActivityTools tools = openTools();
		// Size option 3 closes the tools screen at once; the main screen starts again with 22 dp
		// text in both the cards and the editor.
		tools.findViewById(R.id.tools_font_size_3).performClick();
		assertTrue(tools.isFinishing());
		ActivityTop restarted = restart(tools);
		assertEquals(dip(22), cardText(restarted).getTextSize(), 0.01f);
		assertEquals(dip(22), editorText(restarted).getTextSize(), 0.01f);
	}

	@Test
	public void fontTypeChangeGivesTheTextsTheBundledFont() {
		seed("buy milk");
		assertEquals(Typeface.DEFAULT, cardText(top).getTypeface());
		ActivityTools tools = openTools();
		// Type option 1 gives the cards a typeface other than the default, and the editor must use
		// the same one.
		tools.findViewById(R.id.tools_font_type_1).performClick();
		ActivityTop restarted = restart(tools);
		Typeface typeface = cardText(restarted).getTypeface();
		assertNotNull(typeface);
		assertNotEquals(Typeface.DEFAULT, typeface);
		assertEquals(typeface, editorText(restarted).getTypeface());
	}

	private ActivityTop restart(ActivityTools tools) {
		handBack(tools);
		// When it gets the tools result, the main screen finishes and starts a new ActivityTop.
		// The test builds that activity from the started intent and settles it.
		assertTrue(top.isFinishing());
		Intent intent = shadowOf(top).getNextStartedActivity();
		assertEquals(ActivityTop.class.getName(), intent.getComponent().getClassName());
		ActivityTop restarted = Robolectric.buildActivity(ActivityTop.class, intent).setup().get();
		TestSupport.settle();
		return restarted;
	}

	private static TextView cardText(ActivityTop activity) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// Position 0 is the first card; getView with no view to reuse returns a fresh row.
		return (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text);
	}

	/** A tap on the first card opens the editor; its text field. */
	private static TextView editorText(ActivityTop activity) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// Clicking the first card starts the editor for result; the editor is built from that
		// intent so its text field can be read.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		return (TextView) Robolectric.buildActivity(ActivityEdit.class, intent).setup().get().findViewById(R.id.edit_leaf_text);
	}

	private float dip(float value) {
		// Converts dp to pixels with the main screen's display metrics, the unit getTextSize
		// reports.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, top.getResources().getDisplayMetrics());
	}

	private void turnLockOn(String password) {
		ActivityTools tools = openTools();
		tools.findViewById(R.id.tools_lock).performClick();
		ActivityLock lock = lockScreen(tools, 0);
		enter(lock, password);
		enter(lock, password);
		// Gives the tools screen the lock screen's OK result, then finishes the tools screen and
		// hands its result to the main screen. This leaves the lock on and the user back on the
		// main screen.
		shadowOf(tools).receiveResult(new Intent(tools, ActivityLock.class), Activity.RESULT_OK, null);
		tools.finish();
		handBack(tools);
	}

	/** The user leaves the app (home) and comes back to the main screen. */
	private void leaveAndReturn() {
		// The sequence from userLeaving through resume is what a home press and return produce.
		// With the lock on, the main screen starts the lock screen on the way back.
		controller.userLeaving().pause().stop().start().resume();
		TestSupport.settle();
	}

	private ActivityLock lockScreen(Activity from, int operation) {
		ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
		// Lock screens are started with request code 100. The -1 default for a missing
		// "lock_operation" extra makes the check fail instead of matching.
		assertEquals(100, request.requestCode);
		assertEquals(operation, request.intent.getIntExtra("lock_operation", -1));
		ActivityLock lock = Robolectric.buildActivity(ActivityLock.class, request.intent).setup().get();
		TestSupport.settle();
		return lock;
	}

	/** Types into the password field and submits it. */
	private static void enter(ActivityLock lock, String password) {
		ViewGroup container = (ViewGroup) lock.findViewById(R.id.searchview_container);
		((SearchView) container.getChildAt(0)).setQuery(password, true);
		TestSupport.settle();
	}

	private static String message(ActivityLock lock) {
		return ((TextView) lock.findViewById(R.id.message)).getText().toString();
	}

	/** Clicks the action bar item that shows the given text. */
	private static void clickMenu(ActivityLock lock, int textId) {
		ArrayList<View> found = new ArrayList<>();
		lock.getWindow().getDecorView().findViewsWithText(found, AppUtil.getString(textId), View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view may show the text, so the click cannot hit the wrong item.
		assertEquals(1, found.size());
		found.get(0).performClick();
		TestSupport.settle();
	}

	/** The lock screen closes: the main screen starts again, gets its answer and resumes. */
	private void handBackToTop(ActivityLock lock) {
		// The main screen is stopped and started first. It gets the lock screen's result before
		// resume, the same order the platform uses when an activity returns to it.
		controller.pause().stop().start();
		shadowOf(top).receiveResult(new Intent(top, ActivityLock.class), shadowOf(lock).getResultCode(),
				shadowOf(lock).getResultIntent());
		controller.resume();
		TestSupport.settle();
	}

	private void search(ActivityTools tools, String words) {
		((TextView) tools.findViewById(R.id.tools_search_text)).setText(words);
		tools.findViewById(R.id.tools_search_button).performClick();
		TestSupport.settle();
		assertTrue(tools.isFinishing());
		handBack(tools);
	}

	private static void pressBack(Activity activity) {
		// Both key-down and key-up are sent, since either one alone may not act as a back press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		TestSupport.settle();
	}
}
