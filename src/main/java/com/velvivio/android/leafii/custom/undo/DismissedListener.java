package com.velvivio.android.leafii.custom.undo;

/**
 * Interface for callbacks to be invoked when an item is dismissed from the view.
 */
public interface DismissedListener {
	/**
	 * Called when one item is dismissed from the view.
	 *
	 * @param position The position of the item dismissed
	 */
	public void onDismissed(final int position);
}
