/*
 * Drives the drawer as a user would under Robolectric, while a note store reached through
 * TestSupport acts as the server and another device. setUp seeds two binders and three leaves,
 * taps refresh so the app syncs them, and expands the binder group. Each interaction goes through
 * click, tap or chooseBinder, which settle pending work and step frames so the drawer's motion
 * ends before the next assertion. Results are checked on screen, through drawer rows, card texts,
 * title and counter, and in the store by guid.
 */
package com.velvivio.android.leafii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evernote.edam.type.Note;
import com.evernote.edam.type.Notebook;
import com.velvivio.android.leafii.activity.top.ActivityTop;
import com.velvivio.leafii.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The binders in the drawer; add, rename and delete a binder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class BinderJobsTest {

	private ActivityTop top;
	private ExpandableListView drawer;
	/**
	 * Kept so that rename and delete can be checked by guid rather than by name.
	 */
	private Notebook work;

	/** Logs in; another device adds binder "Work" with two leaves and one leaf to "Leafii"; the app syncs. */
	@Before
	public void setUp() {
		TestSupport.reset();
		top = TestSupport.startTop().get();
		TestSupport.logIn(top);
		// The store's first notebook is taken as the app's Leafii binder; home one goes there and
		// later shows as Leafii=1.
		Notebook leafii = TestSupport.<List<Notebook>>call(cb -> TestSupport.store().listNotebooks(cb)).get(0);
		work = createNotebook("Work");
		createNote(work, "work one");
		createNote(work, "work two");
		createNote(leafii, "home one");
		drawer = top.findViewById(R.id.drawer_list);
		openDrawer();
		// The refresh word is pressed through the window's touch dispatch rather than
		// performClick, so hit testing on the open drawer takes part.
		tap(word(R.string.btn_refresh));
		openDrawer();
		drawer.performItemClick(drawer.getChildAt(1), 1, 0); // expands the binder group
		TestSupport.settle();
	}

	@Test
	public void drawerListsBindersWithCountsAndChoosingOneShowsItsCards() {
		// ALL counts every leaf, 2 plus 1, and the map keeps drawer order, so Work appearing above
		// Leafii is checked too.
		assertEquals("{ALL=3, Work=2, Leafii=1}", drawerRows().toString());
		// the drawer's foot buttons show their words (the sync word was tapped in setUp)
		word(R.string.btn_add);
		word(R.string.btn_settings);

		chooseBinder("Work");
		assertEquals("[work one, work two]", sorted(texts(top.findViewById(android.R.id.list), R.id.text)));
		assertEquals("Work", String.valueOf(top.getSupportActionBar().getTitle()));
		assertEquals("2", counter());

		chooseBinder("ALL");
		assertEquals("[home one, work one, work two]", sorted(texts(top.findViewById(android.R.id.list), R.id.text)));
		assertEquals("ALL BINDERS", String.valueOf(top.getSupportActionBar().getTitle()));
		assertEquals("3", counter());
	}

	@Test
	public void addRenameAndDeleteABinderReachTheNoteStore() {
		// The ALL row's add icon (a picture) stands whole, in line with the binders' edit icons.
		showDialogButtons();
		View addIcon = drawerRow("ALL").findViewById(R.id.navi_dialog_icon_sub);
		// The add icon must be a bitmap background, and it must start at the same x as a binder
		// row's edit icon.
		assertTrue(addIcon.getBackground() instanceof BitmapDrawable);
		assertEquals(left(drawerRow("Leafii").findViewById(R.id.navi_dialog_icon_sub)), left(addIcon));
		// The add dialog: title as title, message as message; an empty name is refused.
		AlertDialog add = openAddDialog();
		assertEquals("Add binder", String.valueOf(shadowOf(add).getTitle()));
		assertEquals("Name of the new binder", String.valueOf(shadowOf(add).getMessage()));
		confirm(add, "");
		assertEquals("Please enter a name.", ShadowToast.getTextOfLatestToast());
		// Still only Leafii and Work, so the empty name created nothing.
		assertEquals(2, storedNotebooks().size());
		confirm(openAddDialog(), "Travel");
		Notebook travel = storedNotebook("Travel");
		// A binder made in the app gets stack Leafii, like the ones made by createNotebook.
		assertEquals("Leafii", travel.getStack());
		assertEquals("0", drawerRows().get("Travel"));

		Dialog edit = openEditDialog("Work");
		EditText name = edit.findViewById(R.id.navi_dialog_edit_text);
		// Each of the three edit dialog buttons must show its whole label on one line.
		for (int button : new int[] {R.id.navi_dialog_delete_button, R.id.navi_dialog_rename_button, R.id.navi_dialog_cancel_button}) {
			assertLabelFits(edit.findViewById(button));
		}
		assertEquals("Work", name.getText().toString());
		name.setText("Office");
		click(edit.findViewById(R.id.navi_dialog_rename_button));
		// The same guid means the notebook was renamed, not recreated.
		assertEquals(work.getGuid(), storedNotebook("Office").getGuid());
		assertEquals("2", drawerRows().get("Office"));

		click(openEditDialog("Travel").findViewById(R.id.navi_dialog_delete_button));
		click(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));
		// Deleting keeps the notebook under the IGNORED. prefix with the same guid, and the drawer
		// stops listing it.
		assertEquals(travel.getGuid(), storedNotebook("IGNORED.Travel").getGuid());
		assertEquals("[ALL, Office, Leafii]", drawerRows().keySet().toString());
	}

	@Test
	public void aNameTakenByABinderOrAnIgnoredOneIsRefused() {
		createNotebook("IGNORED.Old");
		openDrawer();
		// The sticky refresh button resyncs, so the app learns of IGNORED.Old, which must not get
		// a row.
		click(top.findViewById(R.id.navi_drawer_sticky_refresh));
		assertFalse(drawerRows().containsKey("IGNORED.Old"));
		int notebooks = storedNotebooks().size();

		confirm(openAddDialog(), "Work");
		assertEquals("A binder with this name already exists.", ShadowToast.getTextOfLatestToast());
		confirm(openAddDialog(), "Old");
		// Old clashes with the ignored IGNORED.Old, so a name held under the prefix counts as
		// taken.
		assertEquals("A deleted binder already has this name.", ShadowToast.getTextOfLatestToast());

		Dialog edit = openEditDialog("Leafii");
		((EditText) edit.findViewById(R.id.navi_dialog_edit_text)).setText("Work");
		click(edit.findViewById(R.id.navi_dialog_rename_button));
		assertEquals("A binder with this name already exists.", ShadowToast.getTextOfLatestToast());

		// No refused add or rename reached the store, and the drawer is as setUp left it.
		assertEquals(notebooks, storedNotebooks().size());
		assertEquals("{ALL=3, Work=2, Leafii=1}", drawerRows().toString());
	}

	@Test
	public void deletingTheShownBinderShowsAnotherAndTheCountsDropItsLeaves() {
		chooseBinder("Work");
		click(openEditDialog("Work").findViewById(R.id.navi_dialog_delete_button));
		click(latestAlert().getButton(DialogInterface.BUTTON_POSITIVE));

		assertEquals("IGNORED.Work", storedNotebooks().get(work.getGuid()).getName());
		assertEquals("{ALL=1, Leafii=1}", drawerRows().toString());
		// With Work gone, Leafii is shown, and its one card and count replace Work's.
		assertEquals("Leafii", String.valueOf(top.getSupportActionBar().getTitle()));
		assertEquals("[home one]", texts(top.findViewById(android.R.id.list), R.id.text).toString());
		assertEquals("1", counter());
	}

	// ---- the user's part ----

	private void click(View view) {
		// performClick skips touch dispatch, so this check keeps the test from clicking what a
		// user could not see or press.
		assertTrue(view.isShown() && view.isEnabled());
		view.performClick();
		TestSupport.settle();
		// Settling runs pending work first; frames then lets any drawer motion it started run out.
		frames();
	}

	/** The drawer's foot button word that shows the string. */
	private View word(int stringId) {
		ArrayList<View> found = new ArrayList<>();
		top.findViewById(R.id.drawer_container).findViewsWithText(found, top.getString(stringId), View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view in the drawer container may carry the word, and it must be visible.
		assertEquals(1, found.size());
		assertTrue(found.get(0).isShown());
		return found.get(0);
	}

	/** The button's label, as shown, fits on one line inside its padding. */
	private static void assertLabelFits(TextView button) {
		// The label is taken after the transformation method, so text shown in capitals is
		// measured as drawn.
		CharSequence label = button.getTransformationMethod().getTransformation(button.getText(), button);
		// Room is the width less the compound padding on both sides, which includes any drawables.
		float room = button.getWidth() - button.getCompoundPaddingLeft() - button.getCompoundPaddingRight();
		assertTrue(label + " is cut", button.getPaint().measureText(label, 0, label.length()) <= room);
	}

	private static int left(View view) {
		int[] location = new int[2];
		// Window coordinates let views in different rows be compared by x.
		view.getLocationInWindow(location);
		return location[0];
	}

	/** A finger's tap on the window at the view's middle. */
	private void tap(View view) {
		int[] location = new int[2];
		view.getLocationInWindow(location);
		// The middle point: a view at (100, 200) sized 80 by 40 is tapped at (140, 220).
		float x = location[0] + view.getWidth() / 2f, y = location[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		View window = top.getWindow().getDecorView();
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Down and up at one point, 50 ms apart, read as a tap, not a drag.
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		TestSupport.settle();
		frames();
	}

	/** The user opens the drawer (a swipe, or the home button's toggle). */
	private void openDrawer() {
		((DrawerLayout) top.findViewById(R.id.drawer_layout)).openDrawer(top.findViewById(R.id.drawer_container));
		frames();
		assertTrue(drawer.isShown());
	}

	/** Robolectric draws no frames, so the drawer's slide is stepped here as the phone's frames would. */
	private void frames() {
		for (int i = 0; i < 40; i++) {
			// Forty 16 ms steps advance the clock 640 ms, and computeScroll after each one moves
			// the drawer's slide on.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			top.findViewById(R.id.drawer_layout).computeScroll();
		}
	}

	private View drawerRow(String name) {
		if (!drawer.isShown()) openDrawer();
		// Only rows laid out as children are searched, so a row scrolled out of view is not found;
		// the h900dp qualifier leaves room for all of them.
		for (int i = 0; i < drawer.getChildCount(); i++) {
			TextView title = drawer.getChildAt(i).findViewById(R.id.navi_title_sub);
			if (title != null && name.equals(title.getText().toString())) return drawer.getChildAt(i);
		}
		throw new AssertionError("no drawer row " + name);
	}

	private Map<String, String> drawerRows() {
		Map<String, String> rows = new LinkedHashMap<>();
		for (int i = 0; i < drawer.getChildCount(); i++) {
			TextView title = drawer.getChildAt(i).findViewById(R.id.navi_title_sub);
			// Children without a title view are skipped; the rest map title to counter text in
			// drawer order.
			if (title != null) {
				rows.put(title.getText().toString(),
						((TextView) drawer.getChildAt(i).findViewById(R.id.navi_counter_sub)).getText().toString());
			}
		}
		return rows;
	}

	private void chooseBinder(String name) {
		View row = drawerRow(name);
		// performItemClick wants the adapter position, so the first visible position is added to
		// the child index; 2 plus 3 gives 5.
		drawer.performItemClick(row, drawer.getFirstVisiblePosition() + drawer.indexOfChild(row), 0);
		TestSupport.settle();
		frames();
	}

	/** The binder group's "ADD" button shows the rows' dialog buttons (once). */
	private void showDialogButtons() {
		// An enabled dialog button on the ALL row means the buttons are already shown, so ADD is
		// not pressed again.
		if (!drawerRow("ALL").findViewById(R.id.navi_dialog_button_sub).isEnabled()) {
			// Child 1 is the binder group row, the one setUp clicked to expand.
			click(drawer.getChildAt(1).findViewById(R.id.navi_button_main));
		}
	}

	/** The "ALL" row's dialog button opens the name dialog. */
	private AlertDialog openAddDialog() {
		showDialogButtons();
		click(drawerRow("ALL").findViewById(R.id.navi_dialog_button_sub));
		return (AlertDialog) dialog("dialog_edit");
	}

	private Dialog openEditDialog(String binder) {
		showDialogButtons();
		click(drawerRow(binder).findViewById(R.id.navi_dialog_button_sub));
		// The edit dialog's fragment is found under the tag dialog_time_picker.
		return dialog("dialog_time_picker");
	}

	private Dialog dialog(String tag) {
		Dialog dialog = ((DialogFragment) top.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static AlertDialog latestAlert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void confirm(AlertDialog dialog, String name) {
		// The alert's field is found by walking its window views rather than by id.
		EditText input = findEditText(dialog.getWindow().getDecorView());
		input.setText(name);
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	private static EditText findEditText(View view) {
		if (view instanceof EditText) return (EditText) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = findEditText(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	private String counter() {
		return ((TextView) top.getSupportActionBar().getCustomView().findViewById(R.id.ab_counter)).getText().toString();
	}

	private static List<String> texts(View root, int id) {
		List<String> texts = new ArrayList<>();
		// Hidden views are left out, so only cards on screen count.
		if (root.getId() == id && root.isShown()) texts.add(((TextView) root).getText().toString());
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
		}
		return texts;
	}

	private static String sorted(List<String> list) {
		java.util.Collections.sort(list);
		return list.toString();
	}

	// ---- the note store, as another device sees it ----

	private static Notebook createNotebook(String name) {
		Notebook notebook = new Notebook();
		notebook.setName(name);
		notebook.setStack("Leafii");
		// Returns the created notebook, whose guid createNote then uses.
		return TestSupport.call(cb -> TestSupport.store().createNotebook(notebook, cb));
	}

	private static void createNote(Notebook notebook, String text) {
		Note note = new Note();
		note.setTitle(text);
		note.setNotebookGuid(notebook.getGuid());
		note.setContent(TestSupport.enml("<div>" + text + "</div>"));
		TestSupport.<Note>call(cb -> TestSupport.store().createNote(note, cb));
	}

	private static Map<String, Notebook> storedNotebooks() {
		Map<String, Notebook> byGuid = new LinkedHashMap<>();
		for (Notebook notebook : TestSupport.<List<Notebook>>call(cb -> TestSupport.store().listNotebooks(cb))) {
			byGuid.put(notebook.getGuid(), notebook);
		}
		return byGuid;
	}

	private static Notebook storedNotebook(String name) {
		for (Notebook notebook : storedNotebooks().values()) {
			// The first exact name match wins; no match fails the test.
			if (notebook.getName().equals(name)) return notebook;
		}
		throw new AssertionError("no notebook " + name);
	}
}
