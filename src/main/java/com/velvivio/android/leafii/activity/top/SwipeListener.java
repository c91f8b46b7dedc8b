/*
 * Receives swipe start and end from the undo adapter and copies them into the fragment's
 * swipeActive and swipedPosition, using -1 for no swiped row. It then has the fragment redraw
 * every card.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;

import com.velvivio.android.leafii.custom.undo.SwipeCallback;
import com.velvivio.android.leafii.logging.AppLog;

class SwipeListener implements SwipeCallback {

    final CardListFragment fragment;

    SwipeListener(final CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwipe(final View view, final int position, final boolean isSwiping) {
        AppLog.verbose("[D] FragmentCardList", "onSwipe position:" + position + ", isSwipe:" + isSwiping);
        fragment.swipeActive = isSwiping;
        if (fragment.swipeActive) {
            // CardScrollListener compares this position with the visible range and ends the swipe
            // once the row scrolls away.
            fragment.swipedPosition = position;
        } else {
            fragment.swipedPosition = -1;
        }
        fragment.onListStateChanged();
    }
}
