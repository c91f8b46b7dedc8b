/*
 * List fragment showing BinderManager's tags, where tapping a row flips that tag's pending flag.
 * The adapter and list view are kept in static fields so that the static selectTags,
 * clearTagSelection and refreshList can reach the latest instance's list. The two selection
 * methods only change flags, so callers must follow them with refreshList.
 */
package com.velvivio.android.leafii.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

import java.util.List;

public class FragmentTagList extends android.support.v4.app.ListFragment {

	public static TagListAdapter tagAdapter;
	public static ListView listView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		AppLog.info("[D] FragmentTagList ", "[onCreateView] invoked");
		return inflater.inflate(R.layout.fragment_tag_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AppLog.info("[D] FragmentTagList ", "[onActivityCreated]");

		// After a restore the BinderManager tags may be gone. isSetup is reset so that init and
		// reload rebuild them before the adapter reads getTags.
		if (savedInstanceState != null
				&& BinderManager.getTags() == null) {
			BinderManager.isSetup = false;
			BinderManager.init();
			BinderManager.reload();
		}
		
		listView = getListView();
		tagAdapter = new TagListAdapter(getActivity(),
				R.layout.fragment_tag_list_item, BinderManager.getTags());
		listView.setAdapter(tagAdapter);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		AppLog.info("[D] FragmentTagList ", "[onStart]");
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The row position indexes getTags directly, which relies on the adapter showing that list
		// in the same order.
		TagInfo tag = (TagInfo) BinderManager.getTags().get(position);
		tag.setPending(!tag.isPending());
		refreshList();
	}

	public static void selectTags(NoteRecord leaf) {
		// A null leaf, or one with no tag guids, returns early and leaves every flag as it was,
		// unlike clearTagSelection.
		if (leaf == null
				|| leaf.getTagGuids() == null
				|| leaf.getTagGuids().size() == 0
			){
			return;
		}
		for (TagInfo tag : (List<TagInfo>) BinderManager.getTags()) {
			tag.setPending(leaf.getTagGuids().contains(
					tag.getGuid()));
		}
	}
	
	public static void clearTagSelection() {
		for (TagInfo tag : (List<TagInfo>) BinderManager.getTags()) {
			tag.setPending(false);
		}
	}
	
	public static void refreshList() {
		// Both null checks let this run before any instance has built its list.
		if (tagAdapter != null) {
			tagAdapter.notifyDataSetChanged();
		}
		if (listView != null) {
			listView.invalidateViews();
		}
	}
}
