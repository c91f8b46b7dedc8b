/*
 * Shows a standard two-button AlertDialog whose title, message and button labels come from the
 * arguments Bundle written by newInstance. The positive and negative buttons get
 * DialogPositiveListener and DialogNegativeListener. Each of these is given this fragment, which
 * also holds confirmListener.
 */
package com.velvivio.android.leafii.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

/**
 * Two-button alert. Its strings are stored under keys that onCreateDialog reads back, so the keys
 * must change together.
 */
public class AlertDialogFragment extends android.support.v4.app.DialogFragment  {
	
	/**
	 * Package-visible, and set only through setConfirmListener.
	 */
	AlertListener confirmListener;
	
	public void setConfirmListener(final AlertListener confirmListener) {
		// Null fails the instanceof test and is rejected with ClassCastException.
		if (!(confirmListener instanceof AlertListener)) {
			throw new ClassCastException();
		}
		this.confirmListener = confirmListener;
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
	}
	
	public static AlertDialogFragment newInstance(final String title, final String msg, final String positiveBtn, final String negativeBtn) {
		final AlertDialogFragment dialog = new AlertDialogFragment();
		final Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("msg", msg);
		bundle.putString("pos_btn", positiveBtn);
		bundle.putString("neg_btn", negativeBtn);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
    	// Reads back the keys newInstance wrote; a missing key yields null.
    	final String title = getArguments().getString("title");
    	final String msg = getArguments().getString("msg");
    	final String positionBtn = getArguments().getString("pos_btn");
    	final String negativeBtn = getArguments().getString("neg_btn");
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(positionBtn, new DialogPositiveListener(this));
		builder.setNegativeButton(negativeBtn, new DialogNegativeListener(this));
		 return builder.create();
	}
	


}
