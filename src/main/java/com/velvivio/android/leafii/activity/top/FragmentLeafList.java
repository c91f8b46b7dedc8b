/*
 * Drawer list of all leaves, with the current one highlighted. A click stores the position, moves
 * the highlight and forwards the position to the hosting RootActivity's onLeafSelected. The list
 * view, adapter and fling flag are static, so other screens can call the static refresh methods;
 * each onActivityCreated replaces the static view and adapter with this fragment's own. The
 * position survives recreation under "si_position" and is scrolled to on every start.
 */
package com.velvivio.android.leafii.activity.top;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.velvivio.android.leafii.activity.root.RootActivity;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

/**
 * Fragment showing a list of leaf items on navigation drawer.
 */
public class FragmentLeafList extends android.support.v4.app.ListFragment implements AbsListView.OnScrollListener{

	private static final String TAG = "[D] FragmentLeafList ";

	/**
	 * Set in onActivityCreated and null before any list has been created, which is why every
	 * static method checks it.
	 */
	public static ListView listView;
	private int position;
	public static LeafListAdapter adapter;
    /**
     * True only while the list is flinging; the idle, touch-scroll and unknown states set it to
     * false.
     */
    public static boolean isScrolling;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		AppLog.debug(TAG, "[onCreateView] invoked");
        return inflater.inflate(R.layout.fragment_leaf_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AppLog.debug(TAG, "[onActivityCreated]");
        if (savedInstanceState != null) {
            // Falls back to 0 when the key is missing.
            position = savedInstanceState.getInt("si_position", 0);
            AppLog.debug(TAG, "[onActivityCreated] mPosition:" + position);
        }
        listView = getListView();
        listView.setDivider(null);
        // Built over BinderManager.getLeafs(), the same list ActivityTop indexes, so list
        // positions and selected positions refer to the same leaves.
        adapter = new LeafListAdapter(getActivity(), R.layout.fragment_leaf_list_item,
                BinderManager.getLeafs());
        // Mark the current selection as item highlighted.
        adapter.setSelectedPosition(position);
        // Attach the adapter to the list view.
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		AppLog.debug(TAG, "[onStart]");

        // Runs after onActivityCreated has built the list, so both the highlight and the scroll
        // reach existing views.
        scrollToPosition(position);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("si_position", position);
	}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		this.position = position;
		// Mark the current selection as item highlighted.
        syncAdapterPosition();
        RootActivity parent = (RootActivity) getActivity();
        // The host must be a RootActivity, or this cast throws ClassCastException.
        parent.onLeafSelected(position);
	}

    public void scrollToPosition(int position) {
        this.position = position;
        // Mark the current selection as item highlighted.
        syncAdapterPosition();
        if (listView != null) {
            // Puts the item at the top edge of the list with an offset of 0 pixels.
            listView.setSelectionFromTop(this.position, 0);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                isScrolling = false;
                // Every state change redraws the visible rows, so they are drawn again after
                // isScrolling changes.
                invalidateListViews();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                isScrolling = false;
                invalidateListViews();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                isScrolling = true;
                invalidateListViews();
                break;
            default:
                isScrolling = false;
                break;
        }
    }

    public static void invalidateListViews() {
        if (listView != null)
            listView.invalidateViews();
    }

    public static void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (listView != null)
            listView.invalidateViews();
    }

	public void syncAdapterPosition() {
		if (adapter != null)
		adapter.setSelectedPosition(position);
		// Runs even when the adapter is null; in that case it only invalidates the list view, if
		// one exists.
		refreshAdapter();
	}

}
