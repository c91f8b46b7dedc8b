/*
 * Receives the card action chosen in ActionDialog, with its position.
 */
package com.velvivio.android.leafii.common;

public interface ActionListener {
	
	public void onAction(final CardMenuAction action, final int position);

}
