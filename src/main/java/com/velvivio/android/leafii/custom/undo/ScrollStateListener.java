/*
 * Keeps SwipeTouchListener in step with list scrolling by writing its swipeDisabled and scrolling
 * flags.
 */
package com.velvivio.android.leafii.custom.undo;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
	final SwipeTouchListener touchListener;

	ScrollStateListener(SwipeTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		// Only a finger-driven scroll disables swiping. Idle and fling states enable it again,
		// overwriting any earlier setSwipeEnabled(false).
		touchListener.setSwipeEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);

		if (touchListener.swipeDisabled) {
			touchListener.dismissListener.onScrollDisabled();
		}

		// Any state but idle marks the gesture as scrolling.
		if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Stays set until the next down or up event clears it, so a swipe cannot start in the
			// middle of a scroll gesture.
			touchListener.scrolling = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
