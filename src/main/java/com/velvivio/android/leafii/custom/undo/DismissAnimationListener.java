/*
 * Runs when a swiped row's slide-out animation ends. It hands the row and its list position, which
 * still counts header rows, to the touch listener's dismissListener.
 */
package com.velvivio.android.leafii.custom.undo;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class DismissAnimationListener extends AnimatorListenerAdapter {
	final SwipeTouchListener touchListener;
	private final View view;
	private final int position;

	DismissAnimationListener(SwipeTouchListener touchListener, final View view, final int position) {
		this.touchListener = touchListener;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		touchListener.dismissListener.onDismiss(view, position);

	}
}
