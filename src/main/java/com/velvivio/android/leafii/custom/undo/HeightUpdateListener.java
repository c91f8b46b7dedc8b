/*
 * Applies each animated height to the row's layout params, and setLayoutParams makes the list lay
 * the row out again. A 200 px row collapsing to 1 px is about 100 px at midway.
 */
package com.velvivio.android.leafii.custom.undo;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final SwipeUndoAdapter adapter;
	private final View view;
	private final ViewGroup.LayoutParams params;

	public HeightUpdateListener(SwipeUndoAdapter adapter, final View view) {
		this.adapter = adapter;
		this.view = view;
		this.params = view.getLayoutParams();
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation) {
		params.height = (Integer) animation.getAnimatedValue();

		view.setLayoutParams(params);
	}
}
