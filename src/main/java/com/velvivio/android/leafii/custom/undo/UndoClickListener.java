package com.velvivio.android.leafii.custom.undo;

import android.view.View;

import com.velvivio.android.leafii.log.AppLog;
import com.velvivio.android.leafii.common.ImageCacheFragment;

class UndoClickListener implements View.OnClickListener {
	final SwipeUndoAdapter adapter;
	private final com.a.a.a.a.a_2 undoView;

	public UndoClickListener(final SwipeUndoAdapter adapter,final com.a.a.a.a.a_2 undoView) {
		this.adapter = adapter;
			this.undoView = undoView;
	}

	@Override
	public void onClick(final View v) {
		// Clearing first stops the countdown, so the row is not collapsed after undo.
		adapter.clearActiveView();
		undoView.c();
		slideOut();
		fadeOut();
		if (adapter.undoCallback != null) {
			// UNDO refers to no single item, so -1 is passed as the position.
			adapter.undoCallback.onAction(UndoAction.UNDO, -1);
		}
		if (adapter.cacheKey != null) {
			ImageCacheFragment.getInstance().remove(adapter.cacheKey);
			adapter.cacheKey = null;
			AppLog.debug("ModContextualUndoAdapter","clear cache");
		}
	}

	private void slideOut() {
		com.b.c.a_2.b(undoView, undoView.getWidth());
	}

	private void fadeOut() {
		com.b.c.c.a(undoView).a(0.0F)
				.a(150L)
				.a((com.b.a.b_2) null);
	}
}
