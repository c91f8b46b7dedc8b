/*
 * Routes a choice from the date/time chooser by matching the item text against the literals "Date"
 * and "Time", opening the matching picker; any other text does nothing.
 */
package com.velvivio.android.leafii.common;

class DateTimeChoiceListener implements ChoiceListener {
    final EditDateFragment fragment;

    DateTimeChoiceListener(EditDateFragment dateFragment) {
        fragment = dateFragment;
    }

    @Override
    public void onChoiceSelected(int which, String item) {
        if (item.equals("Date")) {
            fragment.pickDate();
        } else if (item.equals("Time")) {
            fragment.pickTime();
        }
    }
}
