package com.velvivio.android.leafii.common;

/**
 * callback interface for choice dialog
 */
public interface ChoiceListener {
	/**
	 * Indicate item was selected.
	 * 
	 * @param index
	 * @param item
	 */
	void onChoiceSelected(int index, String item);
}
