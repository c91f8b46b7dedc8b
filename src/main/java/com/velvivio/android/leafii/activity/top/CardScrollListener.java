/*
 * Forwards every scroll event to the fragment's onCardScroll and onCardScrollStateChanged. It also
 * ends an active swipe, through onSwipeStateChanged(false), once the swiped row leaves the visible
 * range.
 */
package com.velvivio.android.leafii.activity.top;

import android.widget.AbsListView;

class CardScrollListener implements AbsListView.OnScrollListener {

    final CardListFragment fragment;

    CardScrollListener(final CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount) {
        fragment.onCardScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // A swipedPosition of -1 means no row is swiped, as SwipeListener sets it when a swipe
        // ends.
        if (fragment.swipeActive && fragment.swipedPosition != -1) {
            // For example, first=5 and count=4 shows rows 5 through 8, so a swiped row 4 or 9
            // ends the swipe.
            if (firstVisibleItem > fragment.swipedPosition ||
                    firstVisibleItem + visibleItemCount <= fragment.swipedPosition) {
                fragment.onSwipeStateChanged(false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        fragment.onCardScrollStateChanged(view, scrollState);
    }
}
