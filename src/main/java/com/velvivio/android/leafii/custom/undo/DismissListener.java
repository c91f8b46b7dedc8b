package com.velvivio.android.leafii.custom.undo;

import android.view.View;

public interface DismissListener {
	/**
	 * Called when an item is dismissed from the list.
	 * @param view The view been dismissed
	 * @param position The position of the item been dismissed
	 */
	void onDismiss(View view, int position);

	/**
	 * Called each time the list enters touch scrolling.
	 */
	public void onScrollDisabled();
}
