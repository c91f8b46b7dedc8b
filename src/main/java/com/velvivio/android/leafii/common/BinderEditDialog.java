/*
 * Dialog without a window title that shows an optional title, message and edit text, plus delete,
 * rename and close buttons, all read from a Bundle under fixed keys. Each button carries its
 * BinderAction as its view tag and gets an ActionClickListener bound to this fragment and the
 * stored position, so one listener type serves all three. The edit field is kept in a
 * package-visible field rather than a local variable.
 */
package com.velvivio.android.leafii.common;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

public class BinderEditDialog extends android.support.v4.app.DialogFragment {

	ItemActionListener listener; 
	EditText editText;
	
	/**
	 * A null listener fails the instanceof test and throws ClassCastException; any other listener
	 * is stored.
	 */
	public void setListener(ItemActionListener listener) {
		 if (listener instanceof ItemActionListener) {
            this.listener = listener;
	     } else {
	            throw new ClassCastException();
	     }
		}
	
	public static BinderEditDialog newInstance(String title, String message,
			String text, int position) {
		BinderEditDialog fragment = new BinderEditDialog();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("msg", message);
		args.putString("edit_text", text);
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String title = getArguments().getString("title");
		String message = getArguments().getString("msg");
		String text = getArguments().getString("edit_text");
		// The position is only forwarded to the click listeners; nothing here looks it up.
		int position = getArguments().getInt("position");
		
		Dialog dialog = new Dialog(getActivity());
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.fragment_dialog_navigation);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		TextView dialogTitle = (TextView) dialog.findViewById(R.id.navi_dialog_title);
		// A null or empty title or message hides its view, so the layout closes up around it.
		if(title == null || title.equals("")) {
			dialogTitle.setVisibility(View.GONE);
		} else {
			dialogTitle.setVisibility(View.VISIBLE);
			dialogTitle.setText(title);
		}
		
		TextView dialogMessage = (TextView) dialog.findViewById(R.id.navi_dialog_message);
		if (message == null || message.equals("")) {
			dialogMessage.setVisibility(View.GONE);
		} else {
			dialogMessage.setVisibility(View.VISIBLE);
			dialogMessage.setText(message);
		}
		
		editText = (EditText) dialog.findViewById(R.id.navi_dialog_edit_text);
		AppLog.info("[D] FragmentDialogNavigation", "input text:" + text);
		// Only null hides the edit field; an empty string still shows it, with no text.
		if (text == null) {
			editText.setVisibility(View.GONE);
		} else {
			editText.setVisibility(View.VISIBLE);
			editText.setText(text);
		}
		
		Button deleteBtn = (Button) dialog.findViewById(R.id.navi_dialog_delete_button);
		// Each button gets its own ActionClickListener with the same fragment and position; only
		// the tag differs.
		deleteBtn.setTag(BinderAction.DELETE);
		deleteBtn.setOnClickListener(new ActionClickListener(this,position));
		
		Button renameBtn = (Button) dialog.findViewById(R.id.navi_dialog_rename_button);
		renameBtn.setTag(BinderAction.RENAME);
		renameBtn.setOnClickListener(new ActionClickListener(this,position));
		
		Button cancelBtn = (Button) dialog.findViewById(R.id.navi_dialog_cancel_button);
		cancelBtn.setTag(BinderAction.CLOSE);
		cancelBtn.setOnClickListener(new ActionClickListener(this,position));
		
		return dialog;
	}
}
