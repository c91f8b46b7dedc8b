/*
 * Public callback for a new position, which ResPagerMenuListener implements to hide its menu.
 */
package com.velvivio.android.leafii.activity.root;

public interface OnPositionChangeListener{
	public void onPositionChanged(int position);
}
