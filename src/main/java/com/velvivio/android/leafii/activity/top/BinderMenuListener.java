/*
 * Turns taps in the navigation drawer's binder group into actions. Selecting the group expands it
 * and refreshes the menu. The first child row opens the add-binder dialog. Any other child records
 * the tapped binder in TopActivity's currentBinderId and static binderType, then opens the edit
 * dialog, whose BinderActionHandler reads that id back.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

class BinderMenuListener implements NavigationListener {

	final TopActivity host;

	BinderMenuListener(final TopActivity host) {
		this.host = host;
	}

	@Override
	public void onGroupSelected(MenuEntry entry) {
		if (entry.getType() == MenuType.EXP_BINDER) {
			int position = BinderMenuBuilder.indexOfMenu(entry);
			// indexOfMenu gives -1 when the entry is not found; the menu refresh below still runs
			// in that case.
			if (position != -1) {
				host.drawerList.expandGroup(position);
			} else {
				AppLog.warning("[D] ActivityTopUI ", "cant find menu position");
			}

			TopActivity.notifyMenuChanged();
		}
	}

	@Override
	public void onChildSelected(MenuEntry parent, int index) {
		if (parent.getType() == MenuType.EXP_BINDER) {
			if (index == 0) {
				AppUtil.showEditDialog(host.getSupportFragmentManager(), null,
							AppUtil.getString(R.string.dlg_title_add_binder),
							AppUtil.getString(R.string.dlg_msg_add_binder),
							AppUtil.getString(R.string.dlg_msg_add_binder),
							AppUtil.getString(R.string.ok), AppUtil.getString(R.string.cancel),
							new AddBinderInputListener(host));
			} else {
				// Row 0 is the add-binder header, so child 1 maps to element 0 of the active
				// binders list. The edit dialog also receives this shifted index.
				--index; // ヘッダー分
				NotebookInfo notebook = (NotebookInfo) BinderManager.getActiveBinders().get(index);

				if (notebook != null) {
					host.currentBinderId = notebook.getGuid();
					TopActivity.binderType = MenuType.EXP_BINDER;

					AppUtil.showBinderEditDialog(host.getSupportFragmentManager(), null,
								AppUtil.getString(R.string.dlg_title_edit_binder),
								AppUtil.getString(R.string.dlg_msg_edit_binder),
								notebook.getName(), index, new BinderActionHandler(host,
											MenuType.EXP_BINDER));
				}
			}
		}
	}

}
