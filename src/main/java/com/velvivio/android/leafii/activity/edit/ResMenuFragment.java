package com.velvivio.android.leafii.activity.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velvivio.android.leafii.activity.root.RootActivity;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.ItemStyle;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.common.ResourceInfo;
import com.velvivio.android.leafii.common.SubmenuAdapter;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu shown over the editor's photo pager (container fc_res_menu). Its rows act on the photo of
 * the leaf at the selected position. The position is static, since the pager's listeners set it
 * without an instance; the leaf is set again by ResPagerFragment after re-creation.
 */
public class ResMenuFragment extends android.support.v4.app.ListFragment {
	private static int selectedPosition;
	private NoteRecord leaf;

	public ResMenuFragment() {
	}

	public void setLeaf(NoteRecord leaf) {
		this.leaf = leaf;
	}

	public static void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_res_menu, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Row 0 deletes the photo. A non-zero colour keeps it from being taken for a header row.
		List items = new ArrayList();
		items.add(new ItemStyle()
				.setTitle(AppUtil.getString(R.string.res_menu_delete))
				.setIcon(AppUtil.getDrawable(android.R.drawable.ic_menu_delete))
				.setColor(AppUtil.getColor(R.color.cleargreen)));
		setListAdapter(new SubmenuAdapter(getActivity(), R.layout.submenu_item, items));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		switch (position) {
		case 0:
			removeSelectedResource();
			break;
		}
		AppUtil.fadeOut(getActivity().findViewById(R.id.fc_res_menu));
	}

	/**
	 * Removes the photo at the selected position (its file too) from the leaf, and lets the pager
	 * drop its page.
	 */
	private void removeSelectedResource() {
		ResourceInfo resInfo = (ResourceInfo) leaf.getResources().get(selectedPosition);
		AppLog.debug("[D] FragmentResMenu ", "(removeSelectedResource) position:" + selectedPosition);
		if (leaf.removeResource(resInfo)) {
			((RootActivity) getActivity()).notifyResInfoRemoved(leaf);
			ResPagerFragment.refreshPager();
		}
	}
}
