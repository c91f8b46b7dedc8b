/*
 * Callbacks that NavigationAdapter's click listeners use to report a chosen group or child row.
 */
package com.velvivio.android.leafii.activity.top;

public interface NavigationListener {
	void onGroupSelected(MenuEntry group);
	void onChildSelected(MenuEntry group, int childPosition);
}
