/*
 * Handles the ActionDialog buttons. The clicked view's CardMenuAction tag picks the branch, the
 * dialog is dismissed, and then delete or move is reported with the stored position.
 */
package com.velvivio.android.leafii.common;

import android.view.View;

class CardMenuClickListener implements View.OnClickListener {
	final ActionDialog dialog;
	int position;

	public CardMenuClickListener(ActionDialog dialog, int position) {
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		// A tag that is not a CardMenuAction throws ClassCastException.
		final CardMenuAction action = (CardMenuAction) v.getTag();
		switch (action) {
			case DELETE:
				dialog.dismiss();
				dialog.actionListener.onAction(CardMenuAction.DELETE, position);
				break;
			case MOVE:
				dialog.dismiss();
				dialog.actionListener.onAction(CardMenuAction.MOVE, position);
				break;
			case CLOSE:
				dialog.dismiss();
				break;
		}

	}
}
