/*
 * Viewer that pages through every resource of one NoteRecord in a GalleryViewPager. The intent
 * carrying the serialized note under "leaf" is saved under "si_intent", so a recreated activity
 * reads the same note. Each window focus change measures the pager into static fields, which the
 * static getters expose, and then sets a new ViewerAdapter built from the resources' URIs.
 */
package com.velvivio.android.leafii.activity.viewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import com.google.analytics.tracking.android.EasyTracker;
import com.velvivio.android.leafii.activity.root.RootActivity;
import com.velvivio.android.leafii.common.AppFontUtil;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.common.ResourceInfo;
import com.velvivio.leafii.R;

import java.util.ArrayList;
import java.util.List;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.FilePagerAdapter;

public class ActivityViewer extends RootActivity {

	private NoteRecord leaf;
	private Intent intent;
	private GalleryViewPager pager;
	private FilePagerAdapter adapter;
	private static int viewerWidth;
	private static int viewerHeight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this runs ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewer);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_top));
		AppFontUtil.applySpannableFont(getSupportActionBar(), AppUtil.getString(R.string.viewer), true);
		AppUtil.setLockFlagEnable(false); 
		if (savedInstanceState != null) {
			intent = savedInstanceState.getParcelable("si_intent");
		} else {
			intent = getIntent();
		}
		leaf = (NoteRecord) intent.getExtras().getSerializable("leaf");
		pager = (GalleryViewPager)findViewById(R.id.viewer_pager);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the activityStop call in onStop, so every start is matched by one stop on
		// the same activity.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Finishing closes the viewer, but the item is still passed to the superclass, and its
		// result is what gets returned.
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("si_intent", intent);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Static, so they can be read without an instance; both stay 0 until the first focus
		// change.
		viewerWidth = findViewById(R.id.viewer_pager).getWidth();
		viewerHeight = findViewById(R.id.viewer_pager).getHeight();
		
		List<String> uriList = new ArrayList<String>();
		for(ResourceInfo res : (List<ResourceInfo>) leaf.getResources()) {
			uriList.add(res.getPath());
		}
		// A new adapter is built on every focus change, whether focus is gained or lost, from the
		// current resource list.
		adapter = new ViewerAdapter(this, uriList);
		pager.setAdapter(adapter);
	}
	
	public static int getViewerWidth() {
		return viewerWidth;
	}
	
	public static int getViewerHeight() {
		return viewerHeight;
	}
}
