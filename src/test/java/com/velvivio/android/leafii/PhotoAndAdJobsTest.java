package com.velvivio.android.leafii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.evernote.client.android.EvernoteUtil;
import com.evernote.edam.type.Data;
import com.evernote.edam.type.Note;
import com.evernote.edam.type.Notebook;
import com.evernote.edam.type.Resource;
import com.velvivio.android.leafii.activity.edit.ActivityEdit;
import com.velvivio.android.leafii.activity.top.ActivityTop;
import com.velvivio.android.leafii.activity.top.LeafPagerFragment;
import com.velvivio.android.leafii.activity.viewer.ActivityViewer;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.leafii.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** The photos (viewer, leaf pager, editor photos) and the ad area. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoAndAdJobsTest {
	private static final long HOUR = 3600_000L;
	private ActivityController<ActivityTop> controller;
	private ActivityTop top;

	@Before
	public void setUp() {
		TestSupport.reset();
		controller = TestSupport.startTop();
		top = controller.get();
		TestSupport.logIn(top);
	}

	@Test
	public void cardPhotoOpensTheViewerWhichPagesBothPhotos() {
		Note note = addNote("two photos", 1, png(Color.RED), png(Color.BLUE));
		sync();

		top.findViewById(R.id.photo).performClick();
		Intent intent = shadowOf(top).getNextStartedActivity();
		assertEquals(ActivityViewer.class.getName(), intent.getComponent().getClassName());
		assertEquals(note.getGuid(), ((NoteRecord) intent.getSerializableExtra("leaf")).getGuid());
		ViewPager pager = openViewer(intent);
		assertEquals(2, pager.getAdapter().getCount());
		assertColour(Color.RED, shown(pager.getChildAt(0)));
		assertColour(Color.BLUE, shown(pager.getChildAt(1)));
	}

	/**
	 * The photos were seen, the pager moved on (the leaf's page, which fetches missing photos, is gone), then the
	 * note changed on another device and came down again: its second unnamed photo keeps its file.
	 */
	@Test
	public void bothPhotosStayAfterTheNoteIsDownloadedAgain() {
		Note note = addNote("before", 1, png(Color.RED), png(Color.BLUE));
		addNote("second", 2);
		addNote("third", 3);
		sync();
		((ViewPager) top.findViewById(R.id.leaf_pager)).setCurrentItem(2, false);
		settle();
		note.setContent(enml("after"));
		note.unsetResources();
		TestSupport.<Note>call(cb -> TestSupport.store().updateNote(note, cb));
		sync();

		assertEquals("after", BinderManager.getLeaf(note.getGuid()).getPlainText());
		top.findViewById(R.id.photo).performClick();
		ViewPager pager = openViewer(shadowOf(top).getNextStartedActivity());
		assertColour(Color.RED, shown(pager.getChildAt(0)));
		assertColour(Color.BLUE, shown(pager.getChildAt(1)));
	}

	/**
	 * The leaf pager pages the leaves; a wide photo is decoded at the screen's bound (its fine stripes
	 * survive); a vertical fling flips the page to the leaf's next photo; a tap opens the leaf in the
	 * editor, which shows its photo at the photo pager's size.
	 */
	@Test
	public void leafPagerPagesTheLeavesAndATapOpensTheLeafInTheEditor() {
		addNote("first", 3);
		Note photoNote = addNote("wide photo", 2, stripes(1000, 400), png(Color.GREEN));
		addNote("third", 1);
		sync();
		// The sync's wait dialog hands the window's focus back when it closes, as on a phone.
		controller.windowFocusChanged(true);
		settle();

		ViewPager pager = top.findViewById(R.id.leaf_pager);
		assertEquals(3, pager.getAdapter().getCount());
		int index = BinderManager.getLeafs().indexOf(BinderManager.getLeaf(photoNote.getGuid()));
		View page = LeafPagerFragment.getLeafFragment(index).getView();
		ViewFlipper flipper = page.findViewById(R.id.leaf_pager_item_flipper);
		assertStriped(shown(flipper.getChildAt(0)));

		pager.setCurrentItem(index, false);
		settle();
		flingUp(pager);
		assertColour(Color.GREEN, shown(flipper.getCurrentView()));
		tap(pager);
		ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
		assertEquals(ActivityEdit.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(0, started.requestCode);
		assertEquals(photoNote.getGuid(), ((NoteRecord) started.intent.getSerializableExtra("leaf")).getGuid());

		ActivityController<ActivityEdit> edit = Robolectric.buildActivity(ActivityEdit.class, started.intent).setup();
		edit.windowFocusChanged(true);
		settle();
		assertStriped(shown(edit.get().findViewById(R.id.res_pager_item)));
	}

	/** The banner area shows only beyond five leaves: hidden at five, shown at six, hidden again at five. */
	@Test
	public void adAreaShowsOnlyBeyondFiveLeaves() {
		View adArea = top.findViewById(R.id.ad_background);
		assertEquals(1, ((ViewGroup) top.findViewById(R.id.admob_layout)).getChildCount());
		for (int i = 1; i <= 5; i++) addNote("leaf " + i, i);
		sync();
		assertEquals(5, BinderManager.getLeafs().size());
		assertEquals(View.GONE, adArea.getVisibility());

		Note sixth = addNote("leaf 6", 6);
		sync();
		assertEquals(View.VISIBLE, adArea.getVisibility());

		TestSupport.<Integer>call(cb -> TestSupport.store().deleteNote(sixth.getGuid(), cb));
		sync();
		assertEquals(5, BinderManager.getLeafs().size());
		assertEquals(View.GONE, adArea.getVisibility());
	}

	// --- helpers ---

	/** Runs the main looper until the note store's answers and the image tasks (AsyncTask's pool) are all done. */
	private static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		TestSupport.settle();
		for (int i = 0; i < 100 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
			TestSupport.settle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void sync() {
		top.findViewById(R.id.navi_drawer_sticky_refresh).performClick();
		settle();
	}

	/** The viewer builds its pages when its window gets the focus. */
	private ViewPager openViewer(Intent intent) {
		ActivityController<ActivityViewer> viewer = Robolectric.buildActivity(ActivityViewer.class, intent).setup();
		viewer.windowFocusChanged(true);
		settle();
		return viewer.get().findViewById(R.id.viewer_pager);
	}

	private static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static void flingUp(View view) {
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 3; step++) {
			int action = step == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * step, action, x, y - 20 * step, 0));
		}
		settle();
	}

	/** Stores a note in the leaf binder as another device would: a date title, its text, its images. */
	private static Note addNote(String text, int hoursAgo, byte[]... images) {
		List<Notebook> binders = TestSupport.call(cb -> TestSupport.store().listNotebooks(cb));
		long created = System.currentTimeMillis() - hoursAgo * HOUR;
		Note note = new Note();
		note.setTitle(AppUtil.formatDateTime(new Date(created)));
		note.setCreated(created);
		note.setNotebookGuid(binders.get(0).getGuid());
		StringBuilder media = new StringBuilder();
		for (byte[] image : images) {
			Data data = new Data();
			data.setBody(image);
			data.setBodyHash(md5(image));
			data.setSize(image.length);
			Resource resource = new Resource();
			resource.setData(data);
			resource.setMime("image/png");
			note.addToResources(resource);
			media.append(EvernoteUtil.createEnMediaTag(resource));
		}
		note.setContent(enml(text + "</div>" + media + "<div>"));
		return TestSupport.call(cb -> TestSupport.store().createNote(note, cb));
	}

	private static String enml(String text) {
		return TestSupport.enml("<div>" + text + "</div>");
	}

	private static byte[] md5(byte[] bytes) {
		try {
			return MessageDigest.getInstance("MD5").digest(bytes);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static byte[] png(int colour) {
		return image(64, 48, colour, colour);
	}

	/** Columns one pixel wide, red and blue in turn: a decode that skips columns keeps only one colour. */
	private static byte[] stripes(int width, int height) {
		return image(width, height, Color.RED, Color.BLUE);
	}

	private static byte[] image(int width, int height, int even, int odd) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) bitmap.setPixel(x, y, x % 2 == 0 ? even : odd);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** The bitmap an image view shows. */
	private static Bitmap shown(View view) {
		assertNotNull(view);
		BitmapDrawable drawable = (BitmapDrawable) ((ImageView) view).getDrawable();
		Bitmap bitmap = drawable == null ? null : drawable.getBitmap();
		assertNotNull("no image shown", bitmap);
		return bitmap;
	}

	private static void assertColour(int colour, Bitmap bitmap) {
		assertEquals(colour, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
	}

	private static void assertStriped(Bitmap bitmap) {
		int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		assertTrue("one colour only: " + Integer.toHexString(pixel), Color.red(pixel) > 40 && Color.blue(pixel) > 40);
	}
}
