/*
 * Drives the leaf editor end to end under Robolectric. Each test starts from a logged-in top
 * screen and asks it for an editor, then builds that editor from the intent the top screen
 * launched. It works the editor's widgets and dialogs, saves, and hands the editor's result back
 * to the top screen by hand. Results are checked in three places: the card list, BinderManager's
 * leaves, binders and tags, and the note store read back through TestSupport.call. Every action is
 * followed by TestSupport.settle before anything is asserted.
 */
package com.velvivio.android.leafii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evernote.edam.type.Note;
import com.evernote.edam.type.Tag;
import com.velvivio.android.leafii.activity.edit.ActivityEdit;
import com.velvivio.android.leafii.activity.top.ActivityTop;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.leafii.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditLeafJobTest {

	/**
	 * The top screen of the current test, built and logged in by setUp; every helper reads its
	 * started intents and its views.
	 */
	private ActivityTop top;

	@Before
	public void setUp() {
		// Shared state is reset before the activity is built, and the login needs the built
		// activity, so these three calls keep this order.
		TestSupport.reset();
		top = TestSupport.startTop().get();
		TestSupport.logIn(top);
	}

	/** The editor that the top screen asked for, built from its intent. */
	private ActivityEdit openedEditor() {
		// Robolectric records the start instead of launching it, so this pops the recorded intent;
		// the editor is built from that same intent so extras such as "leaf" reach it, and a
		// missing start gives null and throws here.
		Intent intent = shadowOf(top).getNextStartedActivityForResult().intent;
		ActivityEdit edit = Robolectric.buildActivity(ActivityEdit.class, intent).setup().get();
		TestSupport.settle();
		return edit;
	}

	/** Save (menu item 1), then the editor's result goes back to the top screen as request 0. */
	private void save(ActivityEdit edit) {
		shadowOf(edit).clickMenuItem(1);
		// Checking that the editor is finishing before reading its result makes a save that left
		// the editor open fail here, not at a later card check.
		assertTrue(edit.isFinishing());
		Intent request = edit.getIntent();
		// Robolectric does not route results between activities; receiveResult looks up the
		// request code the top screen used when it started this very intent.
		shadowOf(top).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		TestSupport.settle();
	}

	/**
	 * Reads the text of the card at a list position; populateItems lays the list's children out so
	 * getChildAt has rows, and the position counts from the first child, so it must be a laid-out
	 * row.
	 */
	private String cardText(int position) {
		ListView list = (ListView) top.findViewById(android.R.id.list);
		shadowOf(list).populateItems();
		return ((TextView) list.getChildAt(position).findViewById(R.id.text)).getText().toString();
	}

	/** Opens the editor's name dialog (menu item 3), types the name and presses OK. */
	private void newTag(ActivityEdit edit, String name) {
		shadowOf(edit).clickMenuItem(3);
		TestSupport.settle();
		// The name dialog is a DialogFragment found by this tag; the helper below fails with the
		// tag as its message if it is not showing.
		AlertDialog dialog = (AlertDialog) dialog(edit.getSupportFragmentManager(), "dialog_editActivityEdit");
		((EditText) shadowOf(dialog).getView()).setText(name);
		// Pressing OK runs the dialog's confirm path; the empty-name test uses this same path to
		// get a toast instead of a tag.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.settle();
	}

	private static android.app.Dialog dialog(FragmentManager fm, String tag) {
		// Returns the fragment's live Dialog, so buttons and items can be clicked on it directly.
		DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(tag);
		assertNotNull(tag, fragment);
		return fragment.getDialog();
	}

	@Test
	public void addLeafWithTextTagAndPhotoShowsTheCardAndUploadsTheNote() throws Exception {
		// The binder selected at start is read first so the saved note's notebook and the binder's
		// leaf ids can be compared with it.
		String binderGuid = BinderManager.getSelectedBinderId();
		top.findViewById(R.id.navi_drawer_sticky_add).performClick();
		TestSupport.settle();
		ActivityEdit edit = openedEditor();

		((EditText) edit.findViewById(R.id.edit_leaf_text)).setText("Buy milk");
		// After setUp's reset the store holds no tags, so exactly one tag is expected and it must
		// be the typed name.
		newTag(edit, "errand");
		List<Tag> tags = TestSupport.call(cb -> TestSupport.store().listTags(cb));
		assertEquals(1, tags.size());
		assertEquals("errand", tags.get(0).getName());
		// the new tag's row comes ticked
		ListView tagList = (ListView) edit.findViewById(R.id.fc_tag_list).findViewById(android.R.id.list);
		shadowOf(tagList).populateItems();
		assertEquals("errand", ((TextView) tagList.getChildAt(0).findViewById(R.id.tag_name)).getText().toString());
		assertTrue(((CheckBox) tagList.getChildAt(0).findViewById(R.id.checkbox)).isChecked());

		// a photo picked in the gallery (request 1) comes back as a file uri
		File png = new File(top.getCacheDir(), "photo.png");
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Menu item 2 starts the gallery pick; its request code must be 1, and the result is
		// delivered by hand with the file uri as data.
		shadowOf(edit).clickMenuItem(2);
		ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(1, pick.requestCode);
		shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		TestSupport.settle();

		// One page in the resource pager means the picked photo was attached.
		assertEquals(1, ((ViewPager) edit.findViewById(R.id.res_pager)).getAdapter().getCount());

		save(edit);

		assertEquals("Buy milk", cardText(0));
		// the upload's answer replaces the temporary id with the store's guid
		assertEquals(1, BinderManager.getLeafs().size());
		NoteRecord leaf = (NoteRecord) BinderManager.getLeafs().get(0);
		assertFalse(leaf.getGuid(), AppUtil.isTempId(leaf.getGuid()));
		// The binder's id list holds only the store's guid, so the temporary id was replaced
		// rather than kept beside it.
		assertEquals(Collections.singletonList(leaf.getGuid()), BinderManager.getBinder(binderGuid).getLeafIds());
		// The two true flags ask the store for the content and the resource bodies, which the size
		// check on the resource data needs.
		Note note = TestSupport.call(cb -> TestSupport.store().getNote(leaf.getGuid(), true, true, false, false, cb));
		assertTrue(note.getContent(), note.getContent().contains("Buy milk"));
		assertEquals(binderGuid, note.getNotebookGuid());
		assertEquals(tags.get(0).getGuid(), note.getTagGuids().get(0));
		assertEquals(1, note.getResources().size());
		assertEquals("image/png", note.getResources().get(0).getMime());
		assertTrue(note.getResources().get(0).getData().getSize() > 0);
	}

	@Test
	public void editLeafChangesTextAndDateOnTheCardAndInTheNoteStore() {
		// The seed note is made straight in the store with a date title, then the refresh brings
		// it down as the first card.
		Note seed = new Note();
		seed.setTitle(AppUtil.formatDateTime(new Date()));
		seed.setNotebookGuid(BinderManager.getSelectedBinderId());
		seed.setContent(TestSupport.enml("Old text"));
		Note created = TestSupport.call(cb -> TestSupport.store().createNote(seed, cb));
		top.findViewById(R.id.navi_drawer_sticky_refresh).performClick();
		TestSupport.settle();
		assertEquals("Old text", cardText(0));

		ListView list = (ListView) top.findViewById(android.R.id.list);
		// Clicking the first card opens the editor for that leaf, so its text field starts with
		// the stored text.
		list.performItemClick(list.getChildAt(0), 0, 0);
		ActivityEdit edit = openedEditor();
		EditText text = (EditText) edit.findViewById(R.id.edit_leaf_text);
		assertEquals("Old text", text.getText().toString());
		text.setText("New text");

		// the date bar asks "Date or Time", then the date picker sets the day
		edit.findViewById(R.id.fragment_edit_date).performClick();
		TestSupport.settle();
		AlertDialog choice = (AlertDialog) dialog(edit.getSupportFragmentManager(), "dialog_single_choiceEditDateFragment");
		// Item 0 of the "Date or Time" choice opens the date picker; item 1, below, opens the time
		// picker.
		shadowOf(choice).clickOnItem(0);
		TestSupport.settle();
		DatePickerDialog picker = (DatePickerDialog) dialog(edit.getSupportFragmentManager(), "dialog_date_pickerEditDateFragment");
		picker.updateDate(2021, Calendar.MARCH, 14);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.settle();
		assertEquals("14", ((TextView) edit.findViewById(R.id.day)).getText().toString());
		edit.findViewById(R.id.fragment_edit_date).performClick();
		TestSupport.settle();
		choice = (AlertDialog) dialog(edit.getSupportFragmentManager(), "dialog_single_choiceEditDateFragment");
		shadowOf(choice).clickOnItem(1);
		TestSupport.settle();
		TimePickerDialog clock = (TimePickerDialog) dialog(edit.getSupportFragmentManager(), "dialog_time_pickerEditDateFragment");
		clock.updateTime(9, 30);
		clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.settle();

		save(edit);

		assertEquals("New text", cardText(0));
		Note note = TestSupport.call(cb -> TestSupport.store().getNote(created.getGuid(), true, false, false, false, cb));
		assertTrue(note.getContent(), note.getContent().contains("New text"));
		// The note's created time must carry both picks, 14 March 2021 at 09:30, read in the
		// default time zone; seconds are not checked.
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(note.getCreated());
		assertEquals(2021, day.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, day.get(Calendar.MONTH));
		assertEquals(14, day.get(Calendar.DAY_OF_MONTH));
		assertEquals(9, day.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, day.get(Calendar.MINUTE));
	}

	@Test
	public void underAllABinderIsChosenFirstAndAnEmptyTagNameIsRefused() {
		// "ALL" is the first child of the drawer's binder group
		ExpandableListView drawer = (ExpandableListView) top.findViewById(R.id.drawer_list);
		// Group 1 must be expanded first, because a flat list position exists only for children of
		// expanded groups.
		drawer.expandGroup(1);
		drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		TestSupport.settle();
		assertEquals("selBinderId_All", BinderManager.getSelectedBinderId());

		top.findViewById(R.id.navi_drawer_sticky_add).performClick();
		TestSupport.settle();
		// Under ALL the add button starts no editor; it first asks which binder to use.
		assertNull(shadowOf(top).peekNextStartedActivityForResult());
		AlertDialog choice = (AlertDialog) dialog(top.getSupportFragmentManager(), "dialog_single_choiceActivityTop");
		shadowOf(choice).clickOnItem(0);
		TestSupport.settle();
		ActivityEdit edit = openedEditor();
		NoteRecord leaf = (NoteRecord) edit.getIntent().getSerializableExtra("leaf");
		// Choosing item 0 gives the new leaf the first active binder's guid, read from the "leaf"
		// extra.
		assertEquals(((NotebookInfo) BinderManager.getActiveBinders().get(0)).getGuid(), leaf.getNotebookGuid());

		// An empty name is refused with a toast, and neither the store nor BinderManager gains a
		// tag.
		newTag(edit, "");
		assertEquals(edit.getString(R.string.msg_empty_string), ShadowToast.getTextOfLatestToast());
		assertTrue(TestSupport.<List<Tag>>call(cb -> TestSupport.store().listTags(cb)).isEmpty());
		assertTrue(BinderManager.getTags().isEmpty());
	}
}
