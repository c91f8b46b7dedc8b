/*
 * Finishes a timed-out row's collapse. It forgets the running animator and puts back the row's
 * translation, alpha and full height, so a recycled view looks normal again. It then reports the
 * dismissal with a position that excludes headers.
 */
package com.velvivio.android.leafii.custom.undo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class DismissAnimatorListener extends AnimatorListenerAdapter {
	final SwipeUndoAdapter adapter;
	private final View view;
	private final int viewHeight;

	public DismissAnimatorListener(SwipeUndoAdapter adapter, final View view) {
		this.adapter = adapter;
		this.view = view;
		// Read in the constructor, before the collapse starts, so it holds the full height that
		// the animation then shrinks.
		this.viewHeight = view.getHeight();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		adapter.pendingAnimations.remove(view);

		adapter.resetView(view);
		restoreHeight(view);

		notifyDismissed();
	}


	private void restoreHeight(final View view) {
		final ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = viewHeight;
		view.setLayoutParams(params);
	}

	private void notifyDismissed() {
		int itemPosition = adapter.getAbsListView().getPositionForView(view);
		if (adapter.getAbsListView() instanceof ListView) {
			// getPositionForView counts header rows; with two headers, list position 5 becomes
			// item 3.
			itemPosition -= ((ListView) adapter.getAbsListView()).getHeaderViewsCount();
		}

		if (adapter.dismissedListener != null) {
			adapter.dismissedListener.onDismissed(itemPosition);
		}
	}
}
