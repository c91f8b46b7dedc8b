/*
 * Exercises deleting, undoing and moving a leaf by swiping a card or through its overflow, on a
 * narrow portrait screen and on a landscape screen split into two card lists. Each test first
 * calls seed, which starts the top screen, puts two binders straight into the note store, logs in
 * and syncs through the refresh button; setUp only resets shared state. The lists are driven by
 * synthetic touch events sent to the activity, and the main looper's clock is advanced by hand.
 * Results are checked on the rows' undo state, in BinderManager's leaves and binders, and in the
 * note store.
 */
package com.velvivio.android.leafii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evernote.edam.type.Note;
import com.evernote.edam.type.Notebook;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.contextualundo.ContextualUndoView;
import com.velvivio.android.leafii.activity.top.ActivityTop;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.leafii.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Delete, undo and move a leaf, and the two-column card list in landscape. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LeafJobsTest {
	private static final String LAND = "w1000dp-h800dp-land";
	private ActivityTop top;
	/**
	 * The binder the app selected after the first sync; other is the remaining one of Home and
	 * Work, and moves go to one or the other.
	 */
	private String shown;
	private String other;

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	/** Two binders of n leaves each, made as on another device, then log in and sync through the app. */
	private void seed(int n) {
		top = TestSupport.startTop().get();
		Notebook home = notebook("Home");
		Notebook work = notebook("Work");
		for (int i = 0; i < n; i++) {
			note(home, i, "home " + i);
			note(work, 10 + i, "work " + i);
		}
		// Login and refresh come after the notes exist, so the sync brings down data made outside
		// the app.
		TestSupport.logIn(top);
		top.findViewById(R.id.navi_drawer_sticky_refresh).performClick();
		TestSupport.settle();
		shown = BinderManager.getSelectedBinderId();
		// The test does not fix which binder the app selects, so other is derived: if the selected
		// one is Home, other is Work, else Home.
		other = shown.equals(home.getGuid()) ? work.getGuid() : home.getGuid();
		// Only the selected binder's leaves are loaded, so n is expected, not 2n.
		assertEquals(n, BinderManager.getLeafs().size());
	}

	private static Notebook notebook(String name) {
		Notebook notebook = new Notebook();
		notebook.setName(name);
		notebook.setStack("Leafii");
		// The store's returned notebook carries the guid that notes and moves need.
		return TestSupport.call(cb -> TestSupport.store().createNotebook(notebook, cb));
	}

	private static void note(Notebook notebook, int hour, String text) {
		// A fixed base plus whole hours: home leaves use hours 0 to n-1 and work leaves 10 onward,
		// so with n = 3 the times are +0, +1, +2 h and +10, +11, +12 h and no two notes share one.
		long created = 1704103200000L + hour * 3600000L;
		Note note = new Note();
		note.setTitle(AppUtil.formatDateTime(new Date(created)));
		note.setCreated(created);
		note.setNotebookGuid(notebook.getGuid());
		note.setContent(TestSupport.enml(text));
		TestSupport.<Note>call(cb -> TestSupport.store().createNote(note, cb));
	}

	private static Note stored(String guid) {
		// All four flags false fetch no content or data, which is enough for isActive, the
		// notebook guid and the update sequence number.
		return TestSupport.call(cb -> TestSupport.store().getNote(guid, false, false, false, false, cb));
	}

	private static NoteRecord leaf(int position) {
		return (NoteRecord) BinderManager.getLeafs().get(position);
	}

	private static View row(ListView list, int position) {
		// Positions are adapter positions but getChildAt counts from the first visible row, so the
		// first visible position is subtracted; a row off screen gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static boolean pending(ListView list, int position) {
		// A row is waiting on undo, delete or move when its ContextualUndoView hides its content;
		// other rows such as the footer fail this cast.
		return !((ContextualUndoView) row(list, position)).isContentDisplayed();
	}

	/** A finger drag across the row (down, moves, up), then the slide animations run out. */
	private void swipe(ListView list, int position) {
		drag(list, position, 0);
	}

	/** As swipe, the finger also going down (or up, below 0) by the given part of its way across. */
	private void drag(ListView list, int position, float down) {
		// Example: a row 300 px wide at x 0 goes from 30 to 270, 240 px in ten moves of 24 px,
		// each after 16 ms; with down at -1.5 the finger also rises 36 px a step, 360 px in all.
		View child = row(list, position);
		int[] at = new int[2];
		child.getLocationInWindow(at);
		float y = at[1] + child.getHeight() / 2f;
		float from = at[0] + child.getWidth() * 0.1f;
		float to = at[0] + child.getWidth() * 0.9f;
		// All events of one gesture share this down time.
		long downTime = SystemClock.uptimeMillis();
		touch(downTime, MotionEvent.ACTION_DOWN, from, y);
		for (int i = 1; i <= 10; i++) {
			idle(16);
			touch(downTime, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y + (to - from) * down * i / 10);
		}
		touch(downTime, MotionEvent.ACTION_UP, to, y + (to - from) * down);
		// A full second lets the slide animations finish before anything is asserted.
		idle(1000);
	}

	private void touch(long down, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		// Sent to the activity, so the window routes it to the view under these window
		// coordinates, as a real touch would be.
		top.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void idle(long millis) {
		// Advances the paused main looper's clock, running tasks posted for that span, animation
		// frames among them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void click(View view, int id) {
		// The id is searched inside the given row or dialog view, so the button of that row is the
		// one pressed.
		view.findViewById(id).performClick();
		TestSupport.settle();
	}

	private static void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		TestSupport.settle();
	}

	/** Picks a binder by its name in the move dialog's list. */
	private static void choose(String binderGuid) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView choices = dialog.getListView();
		String name = BinderManager.getBinder(binderGuid).getName();
		int which = -1;
		// The move dialog's items are binder names; the last matching item is taken.
		for (int i = 0; i < choices.getCount(); i++) {
			if (name.equals(choices.getItemAtPosition(i))) which = i;
		}
		// performItemClick needs a row view, so the adapter builds one for that position.
		choices.performItemClick(choices.getAdapter().getView(which, null, choices), which, which);
		TestSupport.settle();
	}

	/** Picks the ALL row of the drawer's binders. */
	private void chooseAll() {
		ExpandableListView drawer = top.findViewById(R.id.drawer_list);
		ExpandableListAdapter rows = drawer.getExpandableListAdapter();
		// Every group is scanned for the ALL row's id instead of assuming its place; its group is
		// expanded before its flat position is used.
		for (int group = 0; group < rows.getGroupCount(); group++) {
			for (int child = 0; child < rows.getChildrenCount(group); child++) {
				Object row = rows.getChild(group, child);
				if (row instanceof NotebookInfo && "selBinderId_All".equals(((NotebookInfo) row).getGuid())) {
					drawer.expandGroup(group);
					drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
				}
			}
		}
		TestSupport.settle();
	}

	private String counter() {
		// The action bar counter, compared as text.
		return ((TextView) top.findViewById(R.id.ab_counter)).getText().toString();
	}

	private List<String> guids() {
		List<String> guids = new ArrayList<>();
		for (Object leaf : BinderManager.getLeafs()) guids.add(((NoteRecord) leaf).getGuid());
		return guids;
	}

	@Test
	public void swipeDeleteAsksFirstThenDeletesInTheNoteStore() {
		seed(3);
		ListView list = (ListView) top.findViewById(android.R.id.list);
		String guid = leaf(0).getGuid();
		swipe(list, 0);
		assertTrue(pending(list, 0));

		// The first delete answered No leaves the leaf loaded and active in the store; the second,
		// on the same waiting row, answered Yes, deletes it.
		click(row(list, 0), R.id.delete_button);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(guids().contains(guid));
		assertTrue(stored(guid).isActive());

		click(row(list, 0), R.id.delete_button);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(guids().contains(guid));
		assertEquals("2", counter());
		// Two cards plus the footer.
		assertEquals(2 + 1, list.getCount()); // the cards and the footer
		assertFalse(pending(list, 0));
		assertFalse(stored(guid).isActive());
	}

	@Test
	public void swipeMoveToTheSameBinderDoesNothingAndToAnotherMovesTheLeaf() {
		seed(3);
		ListView list = (ListView) top.findViewById(android.R.id.list);
		String guid = leaf(1).getGuid();
		// The update sequence number is kept so that a move to the same binder can be shown to
		// have changed nothing in the store.
		int usn = stored(guid).getUpdateSequenceNum();
		swipe(list, 1);
		click(row(list, 1), R.id.move_button);
		choose(shown);
		assertEquals(usn, stored(guid).getUpdateSequenceNum());
		assertEquals(3, BinderManager.getLeafs().size());

		swipe(list, 1);
		click(row(list, 1), R.id.move_button);
		choose(other);
		assertEquals(other, stored(guid).getNotebookGuid());
		assertFalse(guids().contains(guid));
		assertEquals("2", counter());
		// The move updates both binders' leaf id lists, not only the loaded leaves.
		assertTrue(BinderManager.getBinder(other).getLeafIds().contains(guid));
		assertFalse(BinderManager.getBinder(shown).getLeafIds().contains(guid));
	}

	/** A drag that goes up further than across never starts a swipe, so no card waits for deletion. */
	@Test
	public void aDiagonalDragDismissesNoCard() {
		seed(3);
		ListView list = (ListView) top.findViewById(android.R.id.list);
		// The finger rises 1.5 times as far as it crosses, so the gesture is more upward than
		// sideways.
		drag(list, 1, -1.5f);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Only card rows are checked; the loop index is turned back into an adapter position
			// for pending.
			if (list.getChildAt(i) instanceof ContextualUndoView) assertFalse(pending(list, list.getFirstVisiblePosition() + i));
		}
		assertEquals(3, BinderManager.getLeafs().size());
	}

	/** Under ALL, a move that the note store refuses keeps the card, and the next sync sends it. */
	@Test
	public void aRefusedMoveStaysListedAndGoesUpWithTheNextSync() throws Exception {
		seed(3);
		// Under ALL both binders' leaves are listed, so leaf 1 may be in either; to is the binder
		// it is not in.
		chooseAll();
		assertEquals("selBinderId_All", BinderManager.getSelectedBinderId());
		ListView list = (ListView) top.findViewById(android.R.id.list);
		NoteRecord leaf = leaf(1);
		String to = leaf.getNotebookGuid().equals(shown) ? other : shown;
		// another device takes the binder off the account for a while
		Field field = TestSupport.store().getClass().getDeclaredField("notebooks");
		field.setAccessible(true);
		Map<String, Notebook> notebooks = (Map<String, Notebook>) field.get(TestSupport.store());
		Notebook away = notebooks.remove(to);
		swipe(list, 1);
		click(row(list, 1), R.id.move_button);
		choose(to);
		assertTrue(guids().contains(leaf.getGuid()));
		// The refused move leaves the leaf listed and marked as modified for the next sync.
		assertTrue(BinderManager.getLeaf(leaf.getGuid()).isModified());

		// With the binder back, the refresh sends the waiting move, and the store then shows the
		// leaf in the target binder.
		notebooks.put(to, away);
		top.findViewById(R.id.navi_drawer_sticky_refresh).performClick();
		TestSupport.settle();
		assertEquals(to, stored(leaf.getGuid()).getNotebookGuid());
	}

	@Test
	public void overflowMenuClosesThenDeletes() {
		seed(3);
		ListView list = (ListView) top.findViewById(android.R.id.list);
		String guid = leaf(2).getGuid();
		click(row(list, 2), R.id.label_overflow);
		// The overflow opens a dialog holding undo and delete; undo closes it with the leaf kept,
		// the second time delete is confirmed.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.undo_row_undobutton);
		assertTrue(guids().contains(guid));

		click(row(list, 2), R.id.label_overflow);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.delete_button);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(guids().contains(guid));
		assertEquals("2", counter());
		assertFalse(stored(guid).isActive());
	}

	/**
	 * Undo, and a swiped card scrolled just below the list's bottom edge, both give the card back; a
	 * swipe over the blank foot of the list is no card.
	 */
	@Test
	public void undoAndScrollingOffTheBottomRestoreTheSwipedCard() {
		// Six leaves make the list scroll, so a row can be moved off its bottom edge.
		seed(6);
		ListView list = (ListView) top.findViewById(android.R.id.list);
		swipe(list, 0);
		click(row(list, 0), R.id.undo_row_undobutton);
		idle(1000);
		assertFalse(pending(list, 0));
		assertEquals(6, BinderManager.getLeafs().size());

		list.scrollListBy(1000);
		idle(100);
		// Clearing started activities first means the next check sees only what the swipe over the
		// footer starts, which must be nothing.
		shadowOf(top).clearNextStartedActivities();
		swipe(list, 6); // the blank foot below the last card
		assertNull(shadowOf(top).getNextStartedActivity());
		// Six cards take positions 0 to 5, and position 6 is the footer.
		int last = 5;
		swipe(list, last);
		assertTrue(pending(list, last));
		list.scrollListBy(-1000);
		idle(100);
		// After scrolling up, the visible rows end just before position 5, so the waiting card
		// sits one row below the bottom edge.
		assertEquals(last, list.getFirstVisiblePosition() + list.getChildCount()); // one row below the edge
		list.scrollListBy(1000);
		idle(100);
		// Scrolling back shows the card closed again, and all six leaves are still loaded, so
		// nothing was deleted.
		assertFalse(pending(list, last));
		assertEquals(6, BinderManager.getLeafs().size());
	}

	@Test
	@Config(qualifiers = LAND)
	public void landscapeShowsTwoColumnsAndASwipeDeletesAfterACancel() {
		seed(3);
		ListView left = (ListView) top.findViewById(R.id.card_listview_left);
		ListView right = (ListView) top.findViewById(R.id.card_listview_right);
		// Each column has its own footer, so one row is taken off each count; together they hold
		// the three cards.
		assertEquals(3, (left.getCount() - 1) + (right.getCount() - 1));
		// The right column holds at least one card.
		assertTrue(right.getCount() > 1);

		NoteRecord swiped = (NoteRecord) left.getItemAtPosition(0);
		swipe(left, 0);
		assertTrue(pending(left, 0));
		click(row(left, 0), R.id.delete_button);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(pending(left, 0));
		assertTrue(guids().contains(swiped.getGuid()));

		swipe(left, 0);
		click(row(left, 0), R.id.delete_button);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(guids().contains(swiped.getGuid()));
		assertFalse(stored(swiped.getGuid()).isActive());
		assertEquals(2, (left.getCount() - 1) + (right.getCount() - 1));
		assertEquals("2", counter());
	}

	/** Undo, and a second swipe over an open card, give the cards back; then a swipe moves a leaf. */
	@Test
	@Config(qualifiers = LAND)
	public void landscapeUndoAndAClosedSwipeRestoreCardsThenASwipeMoves() {
		seed(3);
		ListView left = (ListView) top.findViewById(R.id.card_listview_left);
		ListView right = (ListView) top.findViewById(R.id.card_listview_right);
		swipe(left, 0);
		click(row(left, 0), R.id.undo_row_undobutton);
		idle(1000);
		assertFalse(pending(left, 0));
		swipe(right, 0);
		assertTrue(pending(right, 0));
		// A second swipe over an open card closes it instead of deleting, so all three leaves
		// remain.
		swipe(right, 0);
		assertFalse(pending(right, 0));
		assertEquals(3, BinderManager.getLeafs().size());

		NoteRecord moved = (NoteRecord) left.getItemAtPosition(1);
		swipe(left, 1);
		click(row(left, 1), R.id.move_button);
		choose(other);
		assertEquals(other, stored(moved.getGuid()).getNotebookGuid());
		assertFalse(guids().contains(moved.getGuid()));
		assertTrue(BinderManager.getBinder(other).getLeafIds().contains(moved.getGuid()));
		// With the moved leaf gone from the selected binder, two cards remain across both columns.
		assertEquals(2, (left.getCount() - 1) + (right.getCount() - 1));
	}
}

