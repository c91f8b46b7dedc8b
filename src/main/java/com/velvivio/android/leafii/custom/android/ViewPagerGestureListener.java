package com.velvivio.android.leafii.custom.android;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the pager's touches into its tap, scroll and fling reports. It consumes nothing; the
 * pager handles every event itself as well.
 */
class ViewPagerGestureListener implements GestureDetector.OnGestureListener {
	final CustomViewPager pager;

	ViewPagerGestureListener(CustomViewPager pager) {
		this.pager = pager;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (pager.tapListener != null) {
			pager.tapListener.onTap();
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Horizontal drags page the pager; only mainly vertical ones are reported.
		if (pager.scrollListener != null && Math.abs(distanceY) > Math.abs(distanceX)) {
			pager.scrollListener.onScrollBy(distanceX, distanceY);
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (pager.flingListener != null) {
			pager.flingListener.onFling(velocityX, velocityY);
		}
		return false;
	}
}
