/*
 * Routes taps on a binder edit dialog's buttons by each view's BinderAction tag, dismissing the
 * dialog before forwarding delete or rename with the stored position.
 */
package com.velvivio.android.leafii.common;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

	int position;
	final BinderEditDialog owner;

	public ActionClickListener(BinderEditDialog owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View look) {
		switch ((BinderAction) look.getTag()) {
			case DELETE:
				owner.dismiss();
				owner.listener.onItemAction(BinderAction.DELETE, position, null);
				break;
			case RENAME:
				owner.dismiss();
				// Rename carries the edit text's current text; delete carries null.
				owner.listener.onItemAction(BinderAction.RENAME, position, owner.editText.getText().toString());
				break;
			case CLOSE:
				owner.dismiss();
				break;
			default:
		}
	}

}
