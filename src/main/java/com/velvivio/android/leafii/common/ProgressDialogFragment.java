/*
 * Shows a spinner dialog with the message from newInstance's arguments; touches outside don't
 * close it. A Cancel button is added only if a listener was set before the dialog is built, and
 * its click goes to that listener through CancelClickListener.
 */
package com.velvivio.android.leafii.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvivio.leafii.R;

public class ProgressDialogFragment extends DialogFragment {

	CancelListener listener;

	public void setListener(CancelListener listener) {
		// Unlike the other dialog setters here, null is accepted and clears the listener.
		if (listener instanceof CancelListener)
			this.listener = listener;
		else if (listener == null)
			this.listener = null;
		else
			throw new ClassCastException();
	}

	public static ProgressDialogFragment newInstance(String msg) {
		ProgressDialogFragment f = new ProgressDialogFragment();
		Bundle ag = new Bundle();
		ag.putString("msg", msg);
		f.setArguments(ag);
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String msg = getArguments().getString("msg");
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(msg);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCanceledOnTouchOutside(false);
		if (listener != null) {
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, AppUtil.getString(R.string.cancel),
					new CancelClickListener(this));
		}
		return dialog;
	}
}
