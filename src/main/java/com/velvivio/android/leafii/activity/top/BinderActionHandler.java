/*
 * Acts on the buttons of the binder edit dialog for the binder whose id TopActivity holds in
 * currentBinderId. Delete raises a confirmation alert, and that alert's DeleteBinderListener does
 * the work. Rename changes the binder's name in place and stores it through
 * BinderActions.updateBinder. Both actions apply only when the handler was built for
 * MenuType.EXP_BINDER.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderAction;
import com.velvivio.android.leafii.common.BinderActions;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.ItemActionListener;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.leafii.R;

class BinderActionHandler implements ItemActionListener {

	final TopActivity host;

	private MenuType binderType;

	BinderActionHandler(TopActivity host, MenuType type) {
		this.host = host;
		binderType = type;
	}

	@Override
	public void onItemAction(BinderAction action, int position, String name) {
		// The dialog is closed first, whatever the action.
		AppUtil.dismissBinderEditDialog(host.getSupportFragmentManager(), null);

		switch (action) {
			case DELETE: {
				if (binderType == MenuType.EXP_BINDER) {
					// No confirmation is shown if the id no longer resolves to a binder.
					if (BinderManager.getBinder(host.currentBinderId) != null) {
						AppUtil.showAlertDialog(host.getSupportFragmentManager(), null,
									AppUtil.getString(R.string.dlg_title_ignore_binder),
									AppUtil.getString(R.string.dlg_msg_ignore_binder),
									AppUtil.getString(R.string.ok),
									AppUtil.getString(R.string.cancel),
									new DeleteBinderListener(host));
					}
				}
				break;
			}
			case RENAME: {
				if (binderType == MenuType.EXP_BINDER) {
					NotebookInfo info = BinderManager.getBinder(host.currentBinderId);

					// hasBinderNamed comes last, so its duplicate-name toast appears only after
					// every other check has passed. An unchanged, empty or null name is dropped
					// silently.
					if (name != null && !name.isEmpty() && info != null &&
								!(info.getName().equals(name)) && !host.hasBinderNamed(name)) {
						info.setName(name);
						BinderActions.updateBinder(info, true);
					}
				}
				break;
			}
		}
	}

}
