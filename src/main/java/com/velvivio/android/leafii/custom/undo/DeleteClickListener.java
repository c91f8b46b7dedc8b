/*
 * Reports a delete for the row position bound when the undo view was shown. Nothing happens when
 * no undoCallback is set.
 */
package com.velvivio.android.leafii.custom.undo;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final SwipeUndoAdapter adapter;
	private final int position;

	DeleteClickListener(SwipeUndoAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		if (adapter.undoCallback != null) {
			adapter.undoCallback.onAction(UndoAction.DELETE, position);
		}

	}
}
