package com.velvivio.android.leafii.custom.undo;

/**
 * Receives undo-row button actions, with the row's list position.
 */
public interface UndoActionCallback {
	public void onAction(final UndoAction action, final int position);
}
