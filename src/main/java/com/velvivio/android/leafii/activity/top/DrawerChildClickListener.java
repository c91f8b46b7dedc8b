/*
 * Selects a binder when one of its rows is tapped in the drawer's expandable list, then closes the
 * drawer and refreshes the menu. The child is read from TopActivity's static binderAdapter.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;
import android.widget.ExpandableListView;

import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NotebookInfo;

class DrawerChildClickListener implements ExpandableListView.OnChildClickListener {

	final TopActivity host;

	DrawerChildClickListener(final TopActivity host) {
		this.host = host;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
				int childPosition, long id) {
		// Returning true marks the click as handled. Children that are not NotebookInfo return
		// false, so the list's default handling still runs.
		boolean result = false;

		Object obj = TopActivity.binderAdapter.getChild(groupPosition, childPosition);
		if (obj instanceof NotebookInfo) {
			NotebookInfo item = (NotebookInfo) obj;
			BinderManager.selectBinder(item.getGuid());

			host.closeDrawer();
			TopActivity.notifyMenuChanged();
			result = true;
		}

		return result;
	}

}
