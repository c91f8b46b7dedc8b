package com.velvivio.android.leafii.custom.undo;

import android.view.View;

/**
 * The callback interface used by {@link SwipeUndoAdapter}
 * to inform its client about swiping the row of the list.
 */
public interface SwipeCallback {
	/**
	 * Called when a row of the list has been swiped.
	 *
	 * @param undoView The swiped view, which contains
	 *                 the undo button and message which will be shown when the row
	 *                 is been swiped.
	 * @param contentPosition The position of the row that has been swiped
	 * @param canUndo {@code true} only if the item has been marked as pending dismissed
	 *                and shows the undo view.
	 */
	public void onSwipe(final View undoView, final int contentPosition, boolean canUndo);
}
