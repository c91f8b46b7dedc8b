/*
 * Runs the main screen end to end under Robolectric and checks what the user would see after
 * logging in and syncing. Each test starts from TestSupport.reset, logs in through the login
 * button, and writes notes and notebooks straight into the note store as another device of the
 * same account would. It then starts a sync with the drawer's refresh button or a pull on the card
 * list. After every user action TestSupport.settle runs the main looper until the store's worker
 * has answered. Only then are the cards, action bar, wait dialog, toasts and the store's own copy
 * checked. Helpers read card texts through the list adapter, find leaves in BinderManager by their
 * text, and mark local leaves as modified so the next sync uploads them.
 */
package com.velvivio.android.leafii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evernote.client.android.EvernoteSession;
import com.evernote.client.android.OnClientCallback;
import com.evernote.edam.type.Note;
import com.evernote.edam.type.Notebook;
import com.velvivio.android.leafii.activity.root.LoginFragment;
import com.velvivio.android.leafii.activity.top.ActivityTop;
import com.velvivio.android.leafii.api.EdamSync;
import com.velvivio.android.leafii.api.EvernoteApi;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.android.leafii.common.ResourceInfo;
import com.velvivio.leafii.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

/**
 * Every test reads its results from static state in BinderManager, AppUtil, EdamSync and the
 * store, so each one depends on the reset in setUp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLoginSyncTest {
	/**
	 * A fixed last-modified time given to the photo file before the sync. If the file were deleted
	 * and written again, its time would change, so the equality at the end shows the same file was
	 * kept.
	 */
	private static final long PHOTO_TIME = 1000000000000L;

	@Before
	public void setUp() {
		// Clears the store, the session and BinderManager's setup flag, which survive from earlier
		// tests in the same run, and mounts external storage.
		TestSupport.reset();
	}

	@Test
	public void startLoggedOutShowsTheLoginScreen() {
		// startTop builds, sets up and settles the activity, so fragments added at start are
		// already in the manager.
		ActivityTop top = TestSupport.startTop().get();
		assertTrue(top.getSupportFragmentManager().findFragmentByTag("fragmentLogin") instanceof LoginFragment);
		assertNotNull(top.findViewById(R.id.btn_login));
		assertEquals(top.getString(R.string.ab_title_login), top.getSupportActionBar().getTitle().toString());
	}

	@Test
	public void logInRemovesTheLoginScreenAndSetsUpTheFirstBinder() {
		ActivityTop top = TestSupport.startTop().get();
		// logIn clicks the login button, runs the login activity from the captured intent, hands
		// RESULT_OK back, and settles so the first setup sync has finished before the checks.
		TestSupport.logIn(top);

		assertTrue(EvernoteApi.isLoggedIn());
		assertNull(top.getSupportFragmentManager().findFragmentByTag("fragmentLogin"));
		assertEquals(EvernoteApi.getUserId(), AppUtil.getUserId());
		// Lists the notebooks straight from the store: after setup it holds exactly one, in the
		// stack "Leafii", and that notebook is the one active binder.
		List<Notebook> notebooks = TestSupport.call(cb -> TestSupport.store().listNotebooks(cb));
		assertEquals(1, notebooks.size());
		assertEquals("Leafii", notebooks.get(0).getStack());
		assertEquals(1, BinderManager.getActiveBinders().size());
		// the first sync's wait dialog was shown and is gone
		assertEquals(top.getString(R.string.dlg_msg_wait_init_setup), message(ShadowDialog.getLatestDialog()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(top.getSupportFragmentManager().findFragmentByTag("dialog_wait"));
	}

	@Test
	public void startLoggedInShowsTheCardsCounterAndTitle() {
		// The controller is kept so this first activity can be paused, stopped and destroyed
		// before the second start.
		ActivityController<ActivityTop> first = TestSupport.startTop();
		TestSupport.logIn(first.get());
		seed(leafii(), "<div>from the web</div>");
		sync(first.get());
		first.pause().stop().destroy();

		// a cold start: the app's state and the session come back from the phone's storage
		BinderManager.isSetup = false;
		// Dropping the setup flag and the session singleton leaves only what the app wrote to
		// storage, so the second activity has to rebuild its login state and cards from there.
		TestSupport.setStatic(EvernoteSession.class, "instance", null);
		ActivityTop top = TestSupport.startTop().get();

		assertNull(top.getSupportFragmentManager().findFragmentByTag("fragmentLogin"));
		assertEquals(List.of("from the web"), cards(top));
		View counter = top.getSupportActionBar().getCustomView();
		// The action bar's custom view holds the card counter; one seeded note gives "1".
		assertEquals("1", ((TextView) counter.findViewById(R.id.ab_counter)).getText().toString());
		assertEquals("Leafii", top.getSupportActionBar().getTitle().toString());
		// With one card present, the empty-list view is hidden.
		assertEquals(View.GONE, top.findViewById(R.id.empty_view).getVisibility());
	}

	@Test
	public void firstSyncFailureShowsTheServiceMessage() {
		// the account already holds a plain notebook of that name, so the app's one cannot be made
		Notebook taken = new Notebook();
		taken.setName("Leafii");
		// The notebook is created before login, so the app's first setup meets the name already
		// taken.
		TestSupport.<Notebook>call(cb -> TestSupport.store().createNotebook(taken, cb));
		ActivityTop top = TestSupport.startTop().get();
		TestSupport.logIn(top);

		// The failure reaches the user as the EDAM exception toast; no binder is set up and the
		// wait dialog fragment is removed.
		assertEquals(top.getString(R.string.msg_edam_exception), ShadowToast.getTextOfLatestToast());
		assertEquals(0, BinderManager.getBinders().size());
		assertNull(top.getSupportFragmentManager().findFragmentByTag("dialog_wait"));
	}

	/**
	 * Both ways in one pass: a note and binder changes from another device arrive, a leaf made on the
	 * device goes up, and that upload after the downloads is no failure.
	 */
	@Test
	public void refreshButtonSyncsBothWays() {
		// loggedIn leaves one binder, whose guid leafii() returns.
		ActivityTop top = loggedIn();
		seed(leafii(), "<div>from the web</div>");
		// A second notebook in the same stack, which the sync should bring in as a new binder.
		Notebook ideas = new Notebook();
		ideas.setName("Ideas");
		ideas.setStack("Leafii");
		TestSupport.<Notebook>call(cb -> TestSupport.store().createNotebook(ideas, cb));
		// toNotebook keeps the binder's guid, so updateNotebook renames the existing notebook in
		// the store.
		Notebook renamed = BinderManager.getBinder(leafii()).toNotebook();
		renamed.setName("Leafii notes");
		TestSupport.<Integer>call(cb -> TestSupport.store().updateNotebook(renamed, cb));
		// A leaf made on the device has no store guid yet; setModified(true) makes the next sync
		// upload it after the downloads.
		NoteRecord local = new NoteRecord();
		local.setPlainText("made here");
		local.setModified(true);
		BinderManager.putLeaf(local);

		top.findViewById(R.id.navi_drawer_sticky_refresh).performClick();
		// Runs the pending fragment transactions so the wait dialog is on screen. The looper has
		// not run yet, so the store's answers are still pending and the dialog must still be
		// showing.
		top.getSupportFragmentManager().executePendingTransactions();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(top.getString(R.string.msg_edam_syncing), message(ShadowDialog.getLatestDialog()));
		TestSupport.settle();

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(top.getString(R.string.msg_edam_sync_success), ShadowToast.getTextOfLatestToast());
		List<String> cards = cards(top);
		assertTrue(cards.contains("from the web") && cards.contains("made here"));
		assertEquals("Leafii notes", top.getSupportActionBar().getTitle().toString());
		// getBinders returns plain objects, so each one is cast to NotebookInfo to read its name.
		assertTrue(BinderManager.getBinders().stream().anyMatch(b -> "Ideas".equals(((NotebookInfo) b).getName())));
		// The leaf is found by its text because its guid changed on upload; getNote with the
		// content flag set returns the note body from the store.
		Note stored = TestSupport.call(cb -> TestSupport.store().getNote(leafWithText("made here").getGuid(), true, false, false, false, cb));
		assertTrue(stored.getContent().contains("made here"));
	}

	/**
	 * A leaf made on the device takes the store's guid once uploaded, and its photo file stays on the
	 * device under the store's resource guid (not deleted and fetched again).
	 */
	@Test
	public void uploadedLeafTakesTheStoreGuidAndKeepsItsPhoto() throws Exception {
		ActivityTop top = loggedIn();
		NoteRecord local = new NoteRecord();
		local.setPlainText("with a photo");
		// The resource's own guid names the file in the app's resources directory, the same way as
		// for a photo taken on the device.
		ResourceInfo photo = new ResourceInfo(null);
		File file = new File(AppUtil.getResourcesDir(), photo.getGuid());
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		// Set after the write, since writing the bytes updates the file's last-modified time.
		file.setLastModified(PHOTO_TIME);
		photo.setPath(file.getPath());
		photo.setMime("image/png");
		photo.setFileName("photo.png");
		photo.setNeedBody(true);
		local.addResource(photo);
		local.setModified(true);
		BinderManager.putLeaf(local);
		// Read before the sync, because the upload replaces the leaf's temporary guid.
		String tempId = local.getGuid();
		sync(top);

		NoteRecord uploaded = leafWithText("with a photo");
		// isTempId is false once the leaf carries the guid the store gave the new note.
		assertFalse(AppUtil.isTempId(uploaded.getGuid()));
		// The binder's list of leaf ids must drop the temporary id rather than keep both ids.
		assertFalse(BinderManager.getBinder(leafii()).getLeafIds().contains(tempId));
		Note stored = TestSupport.call(cb -> TestSupport.store().getNote(uploaded.getGuid(), true, false, false, false, cb));
		ResourceInfo kept = (ResourceInfo) uploaded.getResources().get(0);
		// The kept resource now carries the store's resource guid. The unchanged file time in the
		// next check shows the file moved under that guid and was not fetched again.
		assertEquals(stored.getResources().get(0).getGuid(), kept.getGuid());
		assertEquals(PHOTO_TIME, new File(kept.getPath()).lastModified());
	}

	/**
	 * A leaf's text comes from the note's content: entities are undone once, to-dos keep their state,
	 * and a note whose title is no date gets one from the app and goes back up in the same pass.
	 */
	@Test
	public void noteContentBecomesTheCardText() {
		ActivityTop top = loggedIn();
		Note note = new Note();
		// "Shopping" is not a date, so the app replaces it and uploads the note in the same sync.
		note.setTitle("Shopping");
		note.setNotebookGuid(leafii());
		// The ENML holds &amp;quot; and &amp;amp;. XML parsing turns them into &quot; and &amp;,
		// and the expected card keeps them that way, so entities are undone only once.
		note.setContent(TestSupport.enml("<div>say &amp;quot;hi&amp;quot; &amp;amp; go</div>"
				+ "<div><en-todo checked=\"false\"/>open</div><div><en-todo checked=\"true\"/>done</div>"));
		Note seeded = TestSupport.call(cb -> TestSupport.store().createNote(note, cb));
		sync(top);

		String ls = System.getProperty("line.separator");
		// Each div becomes one line joined by the platform line separator; an unchecked to-do
		// becomes " [ ] " and a checked one " [-] ".
		assertEquals(List.of("say &quot;hi&quot; &amp; go" + ls + " [ ] open" + ls + " [-] done"), cards(top));
		assertEquals(top.getString(R.string.msg_edam_sync_success), ShadowToast.getTextOfLatestToast());
		Note stored = TestSupport.call(cb -> TestSupport.store().getNote(seeded.getGuid(), true, false, false, false, cb));
		// The title in the store equals the note's created time formatted by AppUtil, so the
		// rewritten title did go back up.
		assertEquals(AppUtil.formatDateTime(new Date(stored.getCreated())), stored.getTitle());
	}

	/**
	 * Changes on both sides: the device's edit of a note also changed in the store wins and goes up,
	 * a note deleted in the store leaves the cards, and one deleted there but edited here stays.
	 */
	@Test
	public void editsOnBothSidesAndDeletions() {
		ActivityTop top = loggedIn();
		Note both = seed(leafii(), "<div>first</div>");
		Note gone = seed(leafii(), "<div>gone</div>");
		Note kept = seed(leafii(), "<div>kept</div>");
		// First sync: all three notes exist on the device before either side changes them.
		sync(top);
		assertEquals(3, cards(top).size());

		// The store changes "both" and deletes the other two. Then the device edits "both" and
		// "kept", so two notes differ on both sides and one was deleted there only.
		both.setContent(TestSupport.enml("<div>changed on the web</div>"));
		TestSupport.<Note>call(cb -> TestSupport.store().updateNote(both, cb));
		TestSupport.<Integer>call(cb -> TestSupport.store().deleteNote(gone.getGuid(), cb));
		TestSupport.<Integer>call(cb -> TestSupport.store().deleteNote(kept.getGuid(), cb));
		edit(both.getGuid(), "changed here");
		edit(kept.getGuid(), "kept here");
		sync(top);

		// A set is compared because the test does not fix the card order: "gone" is dropped,
		// "kept" stays, and "both" shows the device's text.
		assertEquals(Set.of("changed here", "kept here"), new HashSet<>(cards(top)));
		assertEquals(top.getString(R.string.msg_edam_sync_success), ShadowToast.getTextOfLatestToast());
		Note stored = TestSupport.call(cb -> TestSupport.store().getNote(both.getGuid(), true, false, false, false, cb));
		assertTrue(stored.getContent().contains("changed here"));
	}

	/**
	 * More changes than one chunk holds: the store answers in two chunks, a deletion from the first and
	 * a note from the second are both applied, and the count reaches the store's.
	 */
	@Test
	public void twoChunkSyncAppliesBothChunks() {
		ActivityTop top = loggedIn();
		Note gone = seed(leafii(), "<div>gone</div>");
		sync(top);

		TestSupport.<Integer>call(cb -> TestSupport.store().deleteNote(gone.getGuid(), cb));
		// Callback that drops results, so the 256 creations are queued without waiting on each
		// one; settle inside the following seed call waits for all of them.
		OnClientCallback<Notebook> ignore = new OnClientCallback<Notebook>() {
			@Override public void onSuccess(Notebook data) { }
			@Override public void onException(Exception exception) { }
		};
		// Per the test's description, 256 notebook creations after the deletion give the store
		// more changes than one sync chunk holds. The deletion falls in the first chunk and the
		// note seeded next in the second.
		for (int i = 0; i < 256; i++) {
			Notebook other = new Notebook();
			other.setName("Other " + i);
			TestSupport.store().createNotebook(other, ignore);
		}
		Note last = seed(leafii(), "<div>after the first chunk</div>");
		sync(top);

		assertEquals(List.of("after the first chunk"), cards(top));
		assertEquals(top.getString(R.string.msg_edam_sync_success), ShadowToast.getTextOfLatestToast());
		// The saved update count equals the last note's update sequence number, so the sync read
		// through the second chunk.
		assertEquals(String.valueOf(last.getUpdateSequenceNum()), AppUtil.getLastUpdateCount());
	}

	@Test
	public void cancelInTheWaitDialogStopsTheSync() {
		ActivityTop top = loggedIn();
		sync(top);
		seed(leafii(), "<div>one</div>");
		seed(leafii(), "<div>two</div>");
		// The update count saved before the cancelled sync, to show the cancel stored no progress.
		String count = AppUtil.getLastUpdateCount();

		top.findViewById(R.id.navi_drawer_sticky_refresh).performClick();
		top.getSupportFragmentManager().executePendingTransactions();
		((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
		TestSupport.settle();

		assertEquals(top.getString(R.string.msg_edam_canceled), ShadowToast.getTextOfLatestToast());
		// Cancelling must also clear EdamSync's syncing state, or a later refresh would find a
		// sync still running.
		assertFalse(EdamSync.isSyncing());
		assertNull(top.getSupportFragmentManager().findFragmentByTag("dialog_wait"));
		assertEquals(count, AppUtil.getLastUpdateCount());
	}

	/** A pull on the cards syncs; a second pull while it runs starts nothing more. */
	@Test
	public void pullOnTheCardsSyncsOnce() {
		ActivityTop top = loggedIn();
		seed(leafii(), "<div>pulled in</div>");
		PullToRefreshLayout layout = (PullToRefreshLayout) top.findViewById(R.id.pulltorefresh_container);

		// The first pull starts a sync and the layout shows it refreshing. The second pull comes
		// before settle, while that sync is still running.
		pull(layout);
		assertTrue(layout.isRefreshing());
		pull(layout);
		TestSupport.settle();

		assertFalse(layout.isRefreshing());
		assertEquals(List.of("pulled in"), cards(top));
		assertEquals(top.getString(R.string.msg_edam_sync_success), ShadowToast.getTextOfLatestToast());
		// Only one success toast appears, so the second pull started no second sync.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	private static ActivityTop loggedIn() {
		ActivityTop top = TestSupport.startTop().get();
		TestSupport.logIn(top);
		return top;
	}

	private static String leafii() {
		// After login the selected binder is the one made at setup; its id is the guid of the
		// notebook in the store.
		return BinderManager.getSelectedBinderId();
	}

	/** Another device writes a note with a date title into the binder. */
	private static Note seed(String notebookGuid, String body) {
		Note note = new Note();
		// A date title one minute in the past, so the note already has the kind of title the app
		// gives its leaves.
		note.setTitle(AppUtil.formatDateTime(new Date(System.currentTimeMillis() - 60000)));
		note.setContent(TestSupport.enml(body));
		note.setNotebookGuid(notebookGuid);
		return TestSupport.call(cb -> TestSupport.store().createNote(note, cb));
	}

	/** The leaf saved by the editor while the upload could not run. */
	private static void edit(String guid, String text) {
		// BinderManager.getLeaf returns the device's copy of the note; putLeaf saves the change,
		// and the modified flag makes the next sync upload it.
		NoteRecord leaf = BinderManager.getLeaf(guid);
		leaf.setPlainText(text);
		leaf.setModified(true);
		BinderManager.putLeaf(leaf);
	}

	private static void sync(ActivityTop top) {
		// Refresh click then settle: the whole sync, including every store answer, finishes before
		// the caller's checks.
		top.findViewById(R.id.navi_drawer_sticky_refresh).performClick();
		TestSupport.settle();
	}

	private static void pull(View layout) {
		long now = SystemClock.uptimeMillis();
		float x = layout.getWidth() / 2f;
		float y = 10;
		// The drag length is 300 dp in pixels. At density 1 the moves reach y = 85, 160, 235 and
		// 310 at 10 ms steps, and the up event at 310 comes 50 ms after the down.
		float down = 300 * layout.getResources().getDisplayMetrics().density;
		// The down event sits mid-width near the top of the layout, so the whole drag runs
		// downward over the list.
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 4; step++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y + down * step / 4, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y + down, 0));
	}

	/** The texts of the cards as the card list draws them. */
	private static List<String> cards(ActivityTop top) {
		ListView list = (ListView) top.findViewById(android.R.id.list);
		ListAdapter adapter = list.getAdapter();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Header and footer rows are not cards and have no text view, so they are skipped.
			if (adapter.getItemViewType(i) == AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) continue;
			// getView with no view to reuse builds a fresh row for each position, even those not
			// yet on screen.
			texts.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.text)).getText().toString());
		}
		return texts;
	}

	private static NoteRecord leafWithText(String text) {
		for (Object leaf : BinderManager.getLeafs()) {
			if (text.equals(((NoteRecord) leaf).getPlainText())) return (NoteRecord) leaf;
		}
		// Fails the test at once rather than returning null to the caller's next call.
		throw new AssertionError("no leaf " + text);
	}

	private static String message(Dialog dialog) {
		// String.valueOf turns a missing message into "null", so the comparison fails with a
		// message rather than an exception.
		return String.valueOf(shadowOf((ProgressDialog) dialog).getMessage());
	}
}
