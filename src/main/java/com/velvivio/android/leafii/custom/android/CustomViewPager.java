package com.velvivio.android.leafii.custom.android;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ViewPager that also reports a single tap, a vertical drag and a fling to its listeners. Every
 * touch goes through its gesture detector before the pager and its pages handle it, so the pages
 * get the events as before.
 */
public class CustomViewPager extends ViewPager {
	OnTapListener tapListener;
	ScrollByListener scrollListener;
	FlingListener flingListener;
	private GestureDetector gestureDetector;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new ViewPagerGestureListener(this));
	}

	public void setOnTapListener(OnTapListener listener) {
		tapListener = listener;
	}

	public void setOnScrollListener(ScrollByListener listener) {
		scrollListener = listener;
	}

	public void setOnFlingListener(FlingListener listener) {
		flingListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Gestures are reported only over pages; the listeners act on the current page.
		if (getAdapter() != null && getAdapter().getCount() > 0) {
			gestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
}
