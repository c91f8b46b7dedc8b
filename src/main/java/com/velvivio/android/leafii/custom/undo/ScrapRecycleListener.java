/*
 * Cancels a row's collapse animation when the list moves the row to its scrap heap. Cancelling
 * also ends the animator, so DismissAnimatorListener restores the row's height before the row is
 * reused.
 */
package com.velvivio.android.leafii.custom.undo;

import android.view.View;
import android.widget.AbsListView;

import com.nineoldandroids.animation.Animator;

class ScrapRecycleListener implements AbsListView.RecyclerListener {
	final SwipeUndoAdapter adapter;

	ScrapRecycleListener(SwipeUndoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onMovedToScrapHeap(final View view) {
		final Animator dismissAnimator = (Animator) adapter.pendingAnimations.get(view);
		if (dismissAnimator != null) {
			dismissAnimator.cancel();
		}
	}
}
