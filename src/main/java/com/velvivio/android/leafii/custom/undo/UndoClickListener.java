/*
 * Restores a pending row when its undo button is pressed. It stops the countdown, shows the
 * content again with a slide-in from the right, reports UNDO and drops the cached capture.
 */
package com.velvivio.android.leafii.custom.undo;

import android.view.View;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.contextualundo.ContextualUndoView;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.android.leafii.common.ImageCacheFragment;

class UndoClickListener implements View.OnClickListener {
	final SwipeUndoAdapter adapter;
	private final ContextualUndoView undoView;

	public UndoClickListener(final SwipeUndoAdapter adapter,final ContextualUndoView undoView) {
		this.adapter = adapter;
			this.undoView = undoView;
	}

	@Override
	public void onClick(final View v) {
		// Cleared first so the countdown cannot dismiss the row while it is being restored.
		adapter.clearActiveView();
		undoView.displayContentView();
		slideOut();
		// slideOut must run first so the animation starts one width to the right; the row then
		// moves back to 0 in 150 ms.
		slideIn();
		if (adapter.undoCallback != null) {
			// No position is known here, so -1 is passed.
			adapter.undoCallback.onAction(UndoAction.UNDO, -1);
		}
		if (adapter.cacheKey != null) {
			ImageCacheFragment.getInstance().remove(adapter.cacheKey);
			adapter.cacheKey = null;
			AppLog.debug("ModContextualUndoAdapter","clear cache");
		}
	}

	private void slideOut() {
		ViewHelper.setTranslationX(undoView, undoView.getWidth());
	}

	private void slideIn() {
		ViewPropertyAnimator.animate(undoView).translationX(0.0F)
				.setDuration(150L)
				.setListener(null);
	}
}
