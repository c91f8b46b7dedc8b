/*
 * Handles the result of the add-binder text dialog. A null or empty entry shows a toast, a name no
 * binder already uses goes to BinderActions.addBinder, and cancelling does nothing.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderActions;
import com.velvivio.android.leafii.common.EditListener;
import com.velvivio.leafii.R;

class AddBinderInputListener implements EditListener {

	final TopActivity host;

	AddBinderInputListener(TopActivity host) {
		this.host = host;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm(String input) {
		if (input == null || input.isEmpty()) {
			AppUtil.showToast(AppUtil.getString(R.string.msg_empty_string));
		} else if (!host.hasBinderNamed(input)) {
			BinderActions.addBinder(input, true);
		}
	}

}
