/*
 * Text input dialog whose starting text, title, message and button labels travel in a Bundle under
 * fixed keys. onCreateDialog reads them back and builds a single-line text field. The positive
 * button passes the typed text to the listener, and the negative button calls its onCancel.
 */
package com.velvivio.android.leafii.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

public class EditDialog extends android.support.v4.app.DialogFragment {
	
	/**
	 * Held only in a field, not in the Bundle, so any new instance needs setListener again. Both
	 * buttons skip the call while it is null.
	 */
	EditListener listener;
	
	public void setListener(EditListener listener) {
		if (listener instanceof EditListener) {
			this.listener = listener;
		} else {
			throw new ClassCastException();
		}
	}
	
	public static EditDialog newInstance(String inputText, String title,
			String message, String positiveBtn, String negativeBtn) {
		EditDialog dialog = new EditDialog();
		Bundle bundle = new Bundle();
		bundle.putString("text", inputText);
		bundle.putString("title", title);
		bundle.putString("msg", message);
		bundle.putString("pos_btn", positiveBtn);
		bundle.putString("neg_btn", negativeBtn);
		dialog.setArguments(bundle);
		return dialog;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String inputText = getArguments().getString("text");
		String title = getArguments().getString("title");
		String message = getArguments().getString("msg");
		String positiveBtn = getArguments().getString("pos_btn");
		String negativeBtn = getArguments().getString("neg_btn");
		
		final EditText input = new EditText(getActivity());
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		// A null starting text leaves the field empty.
		if (inputText != null) {
			input.setText(inputText);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(input);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(positiveBtn,
				new TextInputPositiveListener(this,input));
		builder.setNegativeButton(negativeBtn,
				new TextInputNegativeListener(this));
		return builder.create();
	}
}
