package com.velvivio.android.leafii.custom.undo;

import android.view.View;

/**
 * Runs at the end of the slide-out. It hands dismissListener the view and the position captured at
 * release.
 */
class DismissAnimationListener extends com.b.a.c {
	final SwipeTouchListener touchListener;
	private final View view;
	private final int position;

	DismissAnimationListener(SwipeTouchListener touchListener, final View view, final int position) {
		this.touchListener = touchListener;
		this.view = view;
		this.position = position;
	}

	@Override
	public void b(final com.b.a.a_2 animation) {
		touchListener.dismissListener.onDismiss(view, position);

	}
}
