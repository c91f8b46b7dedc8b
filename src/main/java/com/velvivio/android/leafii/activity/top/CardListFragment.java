/*
 * Shows the notes from BinderManager.getLeafs() as a scrolling list of cards. In onActivityCreated
 * the card adapter is wrapped in a swipe-to-undo adapter, which is wrapped in a swing-in animation
 * adapter. Taps, card buttons, swipes, undo actions, scrolling and the move and delete dialogs
 * each go to a small listener class that calls back into this fragment. The static savedPosition
 * is shared by all instances: a card click may set it, onPause saves it, and onStart restores it.
 * The swipe fields swipeActive and swipedPosition are set by SwipeListener and cleared in
 * onSwipeStateChanged.
 */
package com.velvivio.android.leafii.activity.top;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.custom.undo.SwipeUndoAdapter;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

public class CardListFragment extends BaseCardFragment implements AbsListView.OnScrollListener {

	private static final String TAG = "FragmentCardList";

    protected ListView listView;
    protected CardAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AppLog.debug("[D] " + TAG, "[onCreateView]");
        return inflater.inflate(R.layout.fragment_card_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AppLog.debug("[D] " + TAG, "[onActivityCreated]");
        ActivityTop.bypassLockFlag = true;
        // Searches the activity's view tree, which by this callback holds the layout inflated in
        // onCreateView.
        listView = (ListView) getActivity().findViewById(android.R.id.list);
        listView.setOnItemClickListener(new CardItemClickListener(this));

        // This empty footer is one ad height plus double the top card margin tall, so the last
        // card can scroll clear of that space. It is not selectable: it is no card to open.
        final AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AppUtil.getDimensionPixelSize(R.dimen.ad_height)
                        + AppUtil.getDimensionPixelSize(R.dimen.card_item_margin_top_double));
        FrameLayout layout = new FrameLayout(getActivity());
        layout.setLayoutParams(params);
        listView.addFooterView(layout, null, false);

        // Uses the same shared list that the listeners index with getLeafs().get(position), so a
        // row position and a list index match.
        adapter = new CardAdapter(getActivity(), R.layout.card_item, BinderManager.getLeafs());
        adapter.setListener(new CardActionListener(this));

        // The adapters nest as animation around undo around cards. Only the outermost one is set
        // on the list, and the animator also needs the list itself through setAbsListView.
        undoAdapter = new SwipeUndoAdapter(
                adapter, R.layout.undo_row, R.id.undo_row_undobutton);
        undoAdapter.setUndoCallback(new UndoActionListener(this));
        undoAdapter.setSwipeCallback(new SwipeListener(this));
        SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(
                undoAdapter, 150L, 500L);
        animAdapter.setAbsListView(listView);
        listView.setAdapter(animAdapter);

        // CardScrollListener is the registered scroll listener, so this fragment's own onScroll
        // and onScrollStateChanged, which do nothing, are not called from the list.
        listView.setOnScrollListener(new CardScrollListener(this));

        // Both dialog listeners are keyed by the runtime class's simple name, so a subclass
        // registers under its own name.
        AppUtil.setSingleChoiceListener(getFragmentManager(), getClass().getSimpleName(), new MoveDialogListener(this));
        AppUtil.setAlertDialogListener(getFragmentManager(), getClass().getSimpleName(), new DeleteDialogListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.debug("[D] " + TAG, "[onStart]");
        // Restores the position saved by onPause or by a card click.
        restoreScrollPosition(savedPosition);
    }

    @Override
    public void onPause() {
        super.onPause();

        // keeps a clicked position, otherwise remembers the first visible row
        if (!pendingRefresh) {
            savedPosition = listView.getFirstVisiblePosition();
        }
        // Cleared on every pause, so a card click protects only the next pause.
        pendingRefresh = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //doNothing
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //doNothing
    }

    /**
     * Stores the position even before the list exists, so onStart can apply it later. The row is
     * placed at the top edge with no offset.
     */
    public void restoreScrollPosition(int position) {
        savedPosition = position;

        if (listView != null) {
            listView.setSelectionFromTop(savedPosition, 0);
        }
    }

    /**
     * Does nothing until onActivityCreated has created the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onListStateChanged() {
        super.onListStateChanged();
        AppLog.verbose("[D] " + TAG, "invalidateCards");
        // SwipeListener calls this after each swipe change, so every visible row is redrawn with
        // the new swipe state.
        if (listView != null) {
            listView.invalidateViews();
        }
    }

    @Override
    protected void onSwipeStateChanged(boolean isSwiping) {
        super.onSwipeStateChanged(isSwiping);
        // The swipe fields are cleared whatever isSwiping is, but only once the undo adapter
        // exists. CardScrollListener calls this with false when the swiped row scrolls out of
        // view.
        if (undoAdapter != null) {
            undoAdapter.resetCurrentView(isSwiping);
            swipeActive = false;
            swipedPosition = -1;
        }
    }

}
