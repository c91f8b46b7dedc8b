/*
 * Multi-select dialog built from a map of labels to their initial checked state. The current
 * choices live in the static selections map, which newInstance replaces and onCreateDialog fills
 * from the items. MultiChoiceItemListener updates the map on each tap, and the positive button hands
 * getSelectedItems to the listener. Because this state is static, only the most recently created
 * dialog's choices are kept.
 */
package com.velvivio.android.leafii.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiChoiceDialog extends android.support.v4.app.DialogFragment {
	
	MultiChoiceListener listener;
	/**
	 * Static list reused by getSelectedItems, which clears and refills it, so callers receive the
	 * same object each time.
	 */
	private static List selectedItems = new ArrayList();
	static Map selections = new HashMap();
	
	public void setListener(MultiChoiceListener listener) {
		if (listener instanceof MultiChoiceListener) {
			this.listener = listener;
		} else {
			throw new ClassCastException();
		}
	}
	
	public static MultiChoiceDialog newInstance(String title,
			String positiveBtn, String negativeBtn, Map items) {
		MultiChoiceDialog dialog = new MultiChoiceDialog();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("posBtn", positiveBtn);
		bundle.putString("negBtn", negativeBtn);
		bundle.putSerializable("items", (Serializable)items);
		dialog.setArguments(bundle);
		selections = new HashMap();
		selectedItems = new ArrayList();
		return dialog;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String title = getArguments().getString("title");
		String positiveBtn = getArguments().getString("posBtn");
		String negativeBtn = getArguments().getString("negBtn");
		Map items = (Map) getArguments().getSerializable(
				"items");
		// Labels and checked flags share one index, in the map's iteration order. A null value
		// fails when it is unboxed into the array.
		String[] labels = new String[items.size()];
		boolean[] checked = new boolean[items.size()];
		int counter = 0;
		for (Map.Entry<String, Boolean> entry : ((Map<String, Boolean>)items).entrySet()) {
			labels[counter] = (String) entry.getKey();
			checked[counter] = (Boolean) entry.getValue();
			selections.put(labels[counter], checked[counter]);
			counter++;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(title);
		builder.setMultiChoiceItems(labels, checked,
				new MultiChoiceItemListener(this,labels));
		builder.setPositiveButton(positiveBtn,
				new MultiChoicePositiveListener(this));
		builder.setNegativeButton(negativeBtn,
				new MultiChoiceNegativeListener(this));
		return builder.create();
	}
	
	@SuppressWarnings("unchecked")
	final List getSelectedItems() {
		selectedItems.clear();
		for (Map.Entry<String, Boolean> entry : ((Map<String, Boolean>) selections).entrySet()) {
			// Results follow the HashMap's order, not the order shown in the dialog.
			if (entry.getValue()) {
				selectedItems.add(entry.getKey());
			}
		}
		return selectedItems;
	}
}
