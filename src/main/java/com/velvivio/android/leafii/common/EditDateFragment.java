/*
 * Shows a note record's creation time as separate year, month, day, weekday and time views in a
 * clickable bar, and lets the user change it. A click opens a chooser; picking date or time opens
 * that picker, whose listener writes the value into leafInfo and calls refreshDate. Every dialog
 * is tagged with this class's simple name, so after recreation onCreateView finds those still
 * showing and attaches fresh listeners bound to this instance. setLeafInfo must be called before
 * the view is created, because refreshDate reads leafInfo.
 */
package com.velvivio.android.leafii.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

public class EditDateFragment extends Fragment {

	/**
	 * Package-visible so the picker listeners can write the new creation time straight into it.
	 */
	NoteRecord leafInfo;

	private int backgroundRes = R.drawable.gradient_top;
	public void setLeafInfo(NoteRecord leafInfo) {
		this.leafInfo = leafInfo;
	}

	/**
	 * Works before or after the view exists: before, the value is kept and applied in
	 * onCreateView; after, it is applied at once.
	 */
	public void setBackgroundRes(int resId) {
		this.backgroundRes = resId;
		if (controlBar != null) {
			controlBar.setBackgroundResource(backgroundRes);
		}
	}

	private LinearLayout controlBar;
	private TextView year;
	private TextView month;
	private TextView day;
	private TextView week;
	private TextView time;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppLog.info("[D] FragmentDate ", "[onCreateView] invoked");

		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_date, container, false);
		controlBar = (LinearLayout) rootView.findViewById(R.id.fragment_edit_date);
		controlBar.setBackgroundResource(backgroundRes);
		year = (TextView) controlBar.findViewById(R.id.year);
		month = (TextView) controlBar.findViewById(R.id.month);
		day = (TextView) controlBar.findViewById(R.id.day);
		week = (TextView) controlBar.findViewById(R.id.week);
		time = (TextView) controlBar.findViewById(R.id.time);

		refreshDate();
		controlBar.setOnClickListener(new EditDateClickListener(this));

		// reattach listeners to dialogs that survived recreation
		if (savedInstanceState != null) {
			// This is the same tag used when the dialogs are shown, which lets the helpers find
			// them in the fragment manager.
			String tag = this.getClass().getSimpleName();
			android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();

			// The date and time helpers only attach a new listener to the existing dialog, while
			// the chooser is handled by calling showDateTimeChooser again.
			if (AppUtil.isDatePickerDialogShowing(fragmentManager, tag)) {
				showDatePicker();
			}

			if (AppUtil.isClockPickerDialogShowing(fragmentManager, tag)) {
				showTimePicker();
			}

			if (AppUtil.isSingleChoiceDialogShowing(fragmentManager, tag)) {
				showDateTimeChooser();
			}
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Throws if leafInfo was never set.
	 */
	final void refreshDate() {
		AppUtil.setDateViews(leafInfo.getCreated(), year, month, day, week, time);
	}

	final void showDateTimeChooser() {
		// The order is date, then time, but the listener matches the selected item's text, not its
		// index.
		String[] choices = new String[] { AppUtil.getString(R.string.date), AppUtil.getString(R.string.time) };

		AppUtil.showSingleChoiceDialog(getFragmentManager(), this.getClass().getSimpleName(), AppUtil.getString(R.string.dlg_title_edit_date),
				choices, new DateTimeChoiceListener(this));
	}

	final void pickDate() {
		// The picker opens at the note's current creation time.
		AppUtil.showDatePickerDialog(getFragmentManager(), this.getClass().getSimpleName(), leafInfo.getCreated(), new DatePickedListener(this));
	}

	private void showDatePicker() {
		AppUtil.setDatePickerListener(getFragmentManager(), this.getClass().getSimpleName(), new DatePickedListener(this));
	}

	final void pickTime() {
		// TimePickedListener stores the value it receives unchanged as the creation time.
		AppUtil.showClockPickerDialog(getFragmentManager(), this.getClass().getSimpleName(), leafInfo.getCreated(), new TimePickedListener(this));
	}

	private void showTimePicker() {
		AppUtil.setClockPickerListener(getFragmentManager(), this.getClass().getSimpleName(), new TimePickedListener(this));
	}

}
