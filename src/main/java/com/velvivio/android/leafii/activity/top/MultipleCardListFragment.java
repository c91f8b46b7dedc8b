/*
 * Shows the binder's leaf list as two side-by-side card columns that scroll together. layoutCards
 * measures every card at half the screen width, deals the cards out so the columns stay close in
 * height, and sizes the two footers so both columns end level with room for the ad. Each
 * ListView's tag holds its CardAdapter and SwipeUndoAdapter, and the helper listener classes share
 * state through package fields such as activeListView, touchDownView and the pending swipe values.
 * onPause saves the top visible leaf index and onStart scrolls back to savedPosition.
 */
package com.velvivio.android.leafii.activity.top;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.ImageDimension;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.custom.undo.SwipeUndoAdapter;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

import java.util.ArrayList;
import java.util.List;

public class MultipleCardListFragment
        extends BaseCardFragment {
    private final static String TAG = "[D] FragmentCardListMultiple";
    /**
     * Number of repeated same-position checks checkScrollLoop tolerates before it drops
     * activeListView.
     */
    protected static int maxScrollChecks = 1000;
    /**
     * The list whose scrolling leads; set on ACTION_UP by the touch listeners and by scrollToItem,
     * and cleared when scrolling goes idle, by resetTouchState or on a detected scroll loop. Item
     * clicks are handled only on this list.
     */
    View activeListView;
    /**
     * The list that received the first event of the current touch; events from the other list are
     * ignored until ACTION_UP clears it.
     */
    View touchDownView;
    /**
     * Empty, non-selectable footer rows whose heights layoutCards sets to even out the columns and
     * leave ad space.
     */
    View leftFooterView;
    View rightFooterView;
    /**
     * Card heights per column, in the same order as rightCards and leftCards.
     */
    List<Integer> rightItemHeights;
    List<Integer> leftItemHeights;
    /**
     * Swipe adjustment applied by onSwipeStateChanged: the column, the card index within it, and
     * two heights whose difference is taken from the other column's footer; pendingIndex is -1
     * when none is pending.
     */
    SwipeSide pendingSide;
    int pendingIndex;
    int[] pendingHeights;
    protected ListView leftListView;
    protected ListView rightListView;
    protected List leftCards;
    protected List rightCards;
    /**
     * Measured height of each row of the left adapter, keyed by position and filled by
     * measureItems.
     */
    protected SparseIntArray itemHeights;
    /**
     * Last position passed to checkScrollLoop and how many times in a row it has been repeated.
     */
    protected int lastScrollPosition;
    protected int scrollCheckCounter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_card_list_multiple, container,
                false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.scrollState = ScrollState.IDLE;
        this.leftListView = ((ListView) getActivity().findViewById(R.id.card_listview_left));
        this.rightListView = ((ListView) getActivity().findViewById(R.id.card_listview_right));

        this.leftFooterView = new FrameLayout(this.getActivity());
        this.rightFooterView = new FrameLayout(this.getActivity());
        // The footers are added before the adapters are set; the false argument makes them
        // non-selectable.
        this.leftListView.addFooterView(this.leftFooterView, null, false);
        this.rightListView.addFooterView(this.rightFooterView, null, false);

        this.leftCards = new ArrayList();
        this.rightCards = new ArrayList();

        this.itemHeights = new SparseIntArray();
        this.leftItemHeights = new ArrayList();
        this.rightItemHeights = new ArrayList();

        this.pendingHeights = new int[2];

        // setupListView must run before setupListeners, which reads the undo adapters back from
        // each list's tag.
        setupListView(this.leftListView, this.leftCards);
        setupListView(this.rightListView, this.rightCards);

        setupListeners();
        // layoutCards needs the adapters in place, since measureItems builds row views through the
        // left list's adapter.
        layoutCards();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Restores the position saved in onPause(), or the one set by a card click.
        scrollToItem(this.savedPosition);
    }

    @Override
    public void onPause() {
        super.onPause();

        // A card click sets pendingRefresh so the clicked index survives; otherwise the top
        // visible card is saved. The flag is then cleared so it affects only this pause.
        if (!this.pendingRefresh) {
            this.savedPosition = getFirstVisibleIndex();
        }

        this.pendingRefresh = false;
    }

    /**
     * Finds the leaf at the top of the screen by comparing the bottom edges of each list's first
     * child and taking the column whose child reaches lower, ties going left; left 120 and right
     * 300 pick the right column. That list's first visible card is mapped to its index in the full
     * leaf list.
     */
    public int getFirstVisibleIndex() {
        int index = 0;
        List leafs = BinderManager.getLeafs();

        int offsetL = this.leftListView.getChildAt(0) != null ? this.leftListView.getChildAt(0)
                .getBottom() : 0;
        int offsetR = this.rightListView.getChildAt(0) != null ? this.rightListView.getChildAt(0)
                .getBottom() : 0;

        if (offsetL < offsetR) {
            int i = this.rightListView.getFirstVisiblePosition();
            // The first visible position can be the footer row, past the end of the card list; the
            // index then stays 0.
            if (this.rightCards.size() > i) {
                NoteRecord leaf = (NoteRecord) this.rightCards.get(i);
                // indexOf gives -1 if the card is no longer in the leaf list.
                index = leafs.indexOf(leaf);
            }
        } else {
            int i = this.leftListView.getFirstVisiblePosition();
            if (this.leftCards.size() > i) {
                NoteRecord leaf = (NoteRecord) this.leftCards.get(i);
                index = leafs.indexOf(leaf);
            }
        }

        return index;
    }

    @SuppressLint("NewApi")
    public void scrollToItem(int order) {
        // Stored even when out of range, so a later call in onStart() retries it.
        this.savedPosition = order;

        // An order at or past the end of the leaf list only updates savedPosition.
        if (BinderManager.getLeafs().size() <= order) {
            return;
        }

        NoteRecord leaf = (NoteRecord) BinderManager.getLeafs().get(order);

        int pos;
        // Both columns are searched; the one holding the leaf becomes active and scrolls to it.
        for (NoteRecord tmpLeaf : (List<NoteRecord>) this.leftCards) {
            if (tmpLeaf.equals(leaf)) {
                this.activeListView = this.leftListView;
                pos = this.leftCards.indexOf(tmpLeaf);
                // smoothScrollToPositionFromTop needs API 11 and puts the card at offset 0 over
                // 500 ms; older versions only bring the card into view.
                if (AppUtil.isHoneycombOrLater()) {
                    AppLog.debug(TAG, "API:11+");

                    this.leftListView.smoothScrollToPositionFromTop(pos, 0, 500);
                } else {
                    AppLog.debug(TAG, "API:under 11");

                    this.leftListView.smoothScrollToPosition(pos);
                }

                break;
            }
        }

        for (NoteRecord tmpLeaf : (List<NoteRecord>) this.rightCards) {
            if (tmpLeaf.equals(leaf)) {
                this.activeListView = this.rightListView;
                pos = this.rightCards.indexOf(tmpLeaf);
                if (AppUtil.isHoneycombOrLater()) {
                    AppLog.debug(TAG, "API:11+");

                    this.rightListView.smoothScrollToPositionFromTop(pos, 0, 500);
                } else {
                    AppLog.debug(TAG, "API:under 11");

                    this.rightListView.smoothScrollToPosition(pos);
                }

                break;
            }
        }
    }

    /**
     * Builds one column's adapter chain: CardAdapter inside SwipeUndoAdapter inside
     * SwingBottomInAnimationAdapter. The click, card-action and undo listeners get the same list
     * instance as the adapter, so a position from any of them indexes that column's cards.
     */
    private void setupListView(ListView listView, List list) {
        listView.setOnItemClickListener(new MultipleCardItemClickListener(this, list));

        CardAdapter adapter = new CardAdapter(getActivity(),
                R.layout.card_item, list);
        adapter.setListener(new MultipleCardActionListener(this, list));

        SwipeUndoAdapter swipeUndoAdapter = new SwipeUndoAdapter(adapter,
                R.layout.undo_row, R.id.undo_row_undobutton);
        swipeUndoAdapter.setUndoCallback(new MultipleUndoActionListener(this, list));

        SwingBottomInAnimationAdapter animationAdapter =
                new SwingBottomInAnimationAdapter(swipeUndoAdapter,
                        150L, 500L);
        animationAdapter.setAbsListView(listView);

        swipeUndoAdapter.setSwipeEnabled(true);
        listView.setAdapter(animationAdapter);
        // The tag keeps the CardAdapter at index 0 and the SwipeUndoAdapter at index 1;
        // getListAdapter and getUndoAdapter rely on that order.
        listView.setTag(new Object[] { adapter, swipeUndoAdapter });
    }

    /**
     * Replaces a column's contents in place, keeping the list instance the adapter and listeners
     * hold, then refreshes the CardAdapter read from the tag.
     */
    public void updateCards(SwipeSide side, List list) {
        Object listView = null;
        List cards = null;
        switch (side) {
            case LEFT:
                listView = this.leftListView;
                cards = this.leftCards;
                break;
            case RIGHT:
                listView = this.rightListView;
                cards = this.rightCards;
                break;
            default:
                break;
        }

        cards.clear();
        cards.addAll(list);

        ((ArrayAdapter) ((Object[]) ((ListView) listView).getTag())[0]).notifyDataSetChanged();
    }

    /**
     * Both tag readers return null for a list whose tag is not set yet, before setupListView ran
     * for it.
     */
    private ArrayAdapter getListAdapter(ListView listView) {
        Object[] array = (Object[]) listView.getTag();
        return array != null ? (ArrayAdapter) array[0] : null;
    }

    private SwipeUndoAdapter getUndoAdapter(ListView listView) {
        Object[] array = (Object[]) listView.getTag();
        return array != null ? (SwipeUndoAdapter) array[1] : null;
    }

    public void layoutCards() {
        // measureItems fills itemHeights and leaves every leaf in leftCards; both column lists are
        // cleared right after, so only the heights carry over.
        measureItems();

        List leafs = BinderManager.getLeafs();
        this.leftCards.clear();
        this.rightCards.clear();
        this.leftItemHeights.clear();
        this.rightItemHeights.clear();

        int tL = 0;
        int hL = 0;
        int tR = 0;
        int hR = 0;

        // getAdapter on a list with footers counts the header and footer rows too, and
        // measureItems measured them, so they are subtracted to loop over cards only.
        int basePadding = this.leftListView.getFooterViewsCount()
                + this.leftListView.getHeaderViewsCount();
        for (int i = 0; i < this.itemHeights.size() - basePadding; i++) {
            // Even cards prefer the left column and odd cards the right; a card moves to the other
            // column only when its preferred one is taller, ties staying put. Heights 100, 80, 50:
            // card 0 left (0 vs 0), card 1 right (0 vs 100), card 2 right since left 100 exceeds
            // right 80, ending 100 left and 130 right.
            boolean isLeft = i%2 == 0;

            if (isLeft) {
                if (hL <= hR) {
                    this.leftCards.add((NoteRecord)leafs.get(i));
                    // SparseIntArray.get gives 0 for a position measureItems could not measure.
                    hL += this.itemHeights.get(i);
                    this.leftItemHeights.add(Integer.valueOf(this.itemHeights.get(i)));
                } else {
                    this.rightCards.add((NoteRecord)leafs.get(i));
                    hR += this.itemHeights.get(i);
                    this.rightItemHeights.add(Integer.valueOf(this.itemHeights.get(i)));
                }
            } else if (hR <= hL) {
                this.rightCards.add((NoteRecord)leafs.get(i));
                hR += this.itemHeights.get(i);
                this.rightItemHeights.add(Integer.valueOf(this.itemHeights.get(i)));
            } else {
                this.leftCards.add((NoteRecord)leafs.get(i));
                hL += this.itemHeights.get(i);
                this.leftItemHeights.add(Integer.valueOf(this.itemHeights.get(i)));
            }
        }

        int itemMargin = AppUtil.getDimensionPixelSize(R.dimen.card_item_margin_top) +
                AppUtil.getDimensionPixelSize(R.dimen.card_item_margin_bottom);
        // Each card's top and bottom margins are added to the summed heights; gap is positive when
        // the left column is taller.
        tL = tL + this.leftCards.size() * itemMargin + hL;
        tR = tR + this.rightCards.size() * itemMargin + hR;
        int gap = tL - tR;

        int adHeight = AppUtil.getDimensionPixelSize(R.dimen.ad_height);
        int bottomMargin = AppUtil.getDimensionPixelSize(R.dimen.card_item_margin_top_double);

        // the shorter column gets the taller footer so both columns end level
        AbsListView.LayoutParams tallFooterParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, Math.abs(gap) + adHeight + bottomMargin);
        AbsListView.LayoutParams baseFooterParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, adHeight + bottomMargin);

        // With tL 900 and tR 1000, gap is -100 and the left footer gets 100 pixels more than the
        // right one.
        if (gap < 0) {
            this.leftFooterView.setLayoutParams(tallFooterParams);
            this.rightFooterView.setLayoutParams(baseFooterParams);
        } else if (gap > 0) {
            this.leftFooterView.setLayoutParams(baseFooterParams);
            this.rightFooterView.setLayoutParams(tallFooterParams);
        } else {
            this.leftFooterView.setLayoutParams(baseFooterParams);
            this.rightFooterView.setLayoutParams(baseFooterParams);
        }

        // requestLayout makes the lists pick up the new footer sizes.
        this.leftFooterView.requestLayout();
        this.rightFooterView.requestLayout();

        // false only refreshes the adapters; true would run layoutCards again.
        notifyAdapters(false);

        AppLog.debug(TAG, "tL:" + (tL + this.leftFooterView.getLayoutParams().height) + ", tR:" + (tR
                + this.rightFooterView.getLayoutParams().height) + ", gap:" + gap + ", adH:" + adHeight
                + ", margin:" + itemMargin + ", tLH:" + hL + ":" + this.leftCards.size() + ", tRH:" + hR + ":"
                + this.rightCards.size());

        AppLog.verbose(TAG, "fL:" + this.leftFooterView.getLayoutParams().height);
    }

    /**
     * true runs a full layoutCards, which ends with a refresh; false only notifies both
     * CardAdapters and logs instead when either tag is missing.
     */
    public void notifyAdapters(boolean needLayouting) {
        if (needLayouting) {
            layoutCards();
        } else {
            ArrayAdapter leftListAdapter = getListAdapter(this.leftListView);
            ArrayAdapter rightListAdapter = getListAdapter(this.rightListView);

            if ((leftListAdapter != null) && (rightListAdapter != null)) {
                leftListAdapter.notifyDataSetChanged();
                rightListAdapter.notifyDataSetChanged();
            } else {
                AppLog.warn(TAG, "adapter in listView tag is null");
            }
        }
    }

    /**
     * Measures every card as it would appear in one column. All leafs are first loaded into the
     * left column so its adapter can build a row for each; each row is built without a recycled
     * view and measured at half the screen width minus the card's side margins.
     */
    public void measureItems() {
        List leafs = BinderManager.getLeafs();

        updateCards(SwipeSide.LEFT, leafs);

        ListAdapter adapter = this.leftListView.getAdapter();
        // Without an adapter, itemHeights keeps its previous values.
        if (adapter == null) {
            AppLog.warn(TAG, "adapter is null");
            return;
        }

        this.itemHeights.clear();

        int screenWidth = AppUtil.getScreenSize(ImageDimension.WIDTH);
        int width = screenWidth / 2;

        int marginL = AppUtil.getDimensionPixelSize(R.dimen.card_item_margin_left);
        int marginR = AppUtil.getDimensionPixelSize(R.dimen.card_item_margin_right);

        // getCount here includes the footer row, which is measured too; layoutCards leaves it out.
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, this.leftListView);
            if (v == null) {
                AppLog.warn(TAG, "can not retrieve view from adapter");
            } else {
                int height = measureHeight(v, width, marginL, marginR);
                this.itemHeights.put(i, height);

                AppLog.debug(TAG, "measured list item position:" + i + ", height:" + height);
            }
        }
    }

    /**
     * Wires the columns to each other: touch listeners forward gestures across, and each swipe
     * callback gets the other column's undo adapter first and its own second. The tags must
     * already be set, since the undo adapters are read from them.
     */
    private void setupListeners() {
        SwipeUndoAdapter undoAdapterL = getUndoAdapter(this.leftListView);
        SwipeUndoAdapter undoAdapterR = getUndoAdapter(this.rightListView);

        undoAdapterL.setTouchForwardListener(new LeftCardTouchListener(this));
        undoAdapterR.setTouchForwardListener(new RightCardTouchListener(this));
        undoAdapterL.setSwipeCallback(new LeftSwipeListener(this, undoAdapterR, undoAdapterL));
        undoAdapterR.setSwipeCallback(new RightSwipeListener(this, undoAdapterL, undoAdapterR));

        this.leftListView.setOnScrollListener(new LeftListScrollListener(this));
        this.rightListView.setOnScrollListener(new RightListScrollListener(this));
    }

    /**
     * Counts consecutive calls with the same position to catch a layout loop. A new position is
     * recorded with the count at 0; each repeat compares the count before incrementing it, so with
     * maxScrollChecks at 1000 the 1002nd repeat clears activeListView and restarts the count.
     */
    void checkScrollLoop(int position) {
        if (this.lastScrollPosition == position) {
            AppLog.verbose(TAG, "mScrollCheckCounter:" + this.scrollCheckCounter);

            if (this.scrollCheckCounter++ > maxScrollChecks) {
                AppLog.error(TAG, "detected looping requestLayout");

                this.activeListView = null;
                this.scrollCheckCounter = 0;
            }
        } else {
            this.lastScrollPosition = position;
            this.scrollCheckCounter = 0;
        }
    }

    void onScrollStateChange(int scrollState) {
        // Once the list is idle again after a fling, neither list leads.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.activeListView = null;
        }
    }

    /**
     * Tells whether, at the bottom, the other column leaves too little room for the ad. It is
     * false when not at the bottom or when that list has not shown its last row; otherwise its
     * last child, then the footer row, gives space as list height minus the child's top, e.g. 800
     * - 760 = 40, below an ad height of 50, gives true. An unknown list or a missing child leaves
     * it true.
     */
    public boolean isAdSpaceInsufficient(AbsListView listView) {
        boolean rst = true;

        if (!this.atBottom) {
            rst = false;
        } else {
            ListView targetListView = null;
            if (listView.equals(this.leftListView)) {
                targetListView = this.rightListView;
            } else if (listView.equals(this.rightListView)) {
                targetListView = this.leftListView;
            } else {
                AppLog.warn(TAG, "cant determine the target listView");
                return rst;
            }

            if (targetListView.getLastVisiblePosition() < targetListView.getCount() - 1) {
                AppLog.warn(TAG, "not reached last item");
                rst = false;
            } else {
                int lastPosition = targetListView.getChildCount() - 1;
                if (lastPosition < 0) {
                    AppLog.warn(TAG, "detect illegal position");
                } else {
                    AppLog.debug(TAG, "lastPosition:" + lastPosition);
                    View view = targetListView.getChildAt(lastPosition);

                    if (view == null) {
                        AppLog.warn(TAG, "cant get last position item");
                    } else {
                        int space = targetListView.getHeight() - view.getTop();
                        int adHeight = AppUtil.getDimensionPixelSize(R.dimen.ad_height);
                        boolean adNoSpace = space < adHeight;

                        AppLog.verbose(TAG, "AdNoSpace:" + String.valueOf(adNoSpace) + ", space=" + space
                                + ", adHeight=" + adHeight + ", lvH:" + targetListView.getHeight()
                                + ", itemBottom:" + view.getTop());

                        rst = space < adHeight;
                    }
                }
            }
        }

        return rst;
    }

    /**
     * Redraws every visible row of both lists; a list that is still null is skipped.
     */
    @Override
    protected void onListStateChanged() {
        super.onListStateChanged();

        AppLog.debug(TAG, "invalidateCards");
        if (this.leftListView != null) {
            this.leftListView.invalidateViews();
        }
        if (this.rightListView != null) {
            this.rightListView.invalidateViews();
        }
    }

    /**
     * Ends a swipe: both undo adapters reset their current view with the given flag, and if the
     * swipeActive field, not the parameter, is set, the pending height change is applied.
     */
    @Override
    protected void onSwipeStateChanged(boolean swipeActive) {
        super.onSwipeStateChanged(swipeActive);

        SwipeUndoAdapter leftAdapter = getUndoAdapter(this.leftListView);
        SwipeUndoAdapter rightAdapter = getUndoAdapter(this.rightListView);
        if (leftAdapter != null) {
            leftAdapter.resetCurrentView(swipeActive);
        }
        if (rightAdapter != null) {
            rightAdapter.resetCurrentView(swipeActive);
        }

        if (this.swipeActive) {
            if (this.pendingSide == SwipeSide.LEFT) {
                // remove(int) removes by index since pendingIndex is an int, so the stored height
                // is replaced in place with pendingHeights[0].
                this.leftItemHeights.remove(this.pendingIndex);
                this.leftItemHeights.add(this.pendingIndex, Integer.valueOf(this.pendingHeights[0]));
                // The opposite column's footer shrinks by pendingHeights[1] - pendingHeights[0];
                // with 200 and 120 it loses 80 pixels, and a negative difference makes it grow.
                this.rightFooterView.getLayoutParams().height -=
                        this.pendingHeights[1] - this.pendingHeights[0];
                this.rightFooterView.requestLayout();
            } else {
                this.rightItemHeights.remove(this.pendingIndex);
                this.rightItemHeights.add(this.pendingIndex, Integer.valueOf(this.pendingHeights[0]));
                this.leftFooterView.getLayoutParams().height -=
                        this.pendingHeights[1] - this.pendingHeights[0];
                this.leftFooterView.requestLayout();
            }
        }

        // Clearing the flag and setting pendingIndex to -1 keeps a later call from applying the
        // same adjustment twice.
        this.swipeActive = false;
        this.pendingIndex = -1;

        onListStateChanged();
    }

    /**
     * Drops the touch claim and the leading list so the next touch starts with no list owning the
     * gesture.
     */
    public void resetTouchState() {
        this.touchDownView = null;
        this.activeListView = null;
    }

    /**
     * Measures a row's natural height for a column: the width is an upper bound (AT_MOST) after
     * both margins are taken off, and the height is unconstrained. With width 540 and margins of 8
     * each, the row may be at most 524 pixels wide.
     */
    int measureHeight(View v, int width, int marginL, int marginR) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width - marginL - marginR,
                View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        v.measure(widthMeasureSpec, heightMeasureSpec);

        return v.getMeasuredHeight();
    }
}
