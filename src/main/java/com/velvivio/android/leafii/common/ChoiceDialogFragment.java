/*
 * Shows a titled single-choice list whose title and items are stored in the fragment arguments by
 * newInstance, so they survive recreation. onCreateDialog rebuilds the list from those arguments
 * and wires each tap to ChoiceClickListener, which reads the listener field set through
 * setListener.
 */
package com.velvivio.android.leafii.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ChoiceDialogFragment extends DialogFragment {

	ChoiceListener listener;

	/**
	 * Set then selected item listener
	 * 
	 * @param listener
	 */
	public void setListener(ChoiceListener listener) {

		// A null listener fails instanceof, so passing null throws ClassCastException rather than
		// clearing the listener.
		if (!(listener instanceof ChoiceListener)) {
			throw new ClassCastException();
		}
		this.listener = listener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * 
	 * @param title
	 * @param choice
	 * @return new instance with specified items
	 */
	public static ChoiceDialogFragment newInstance(String title, String[] choice) {
		ChoiceDialogFragment frag = new ChoiceDialogFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putStringArray("items", choice);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String title = getArguments().getString("title");
		String[] items = getArguments().getStringArray("items");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title);
		DialogInterface.OnClickListener listener = new ChoiceClickListener(this, items);
		// Checked item -1 starts with nothing selected.
		builder.setSingleChoiceItems(items, -1, listener);
		return builder.create();
	}
}
