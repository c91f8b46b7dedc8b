/*
 * Receives the chosen time for EditDateFragment, stores the millisecond value as the note's
 * creation time, then refreshes the date views.
 */
package com.velvivio.android.leafii.common;

class TimePickedListener implements TimeChosenListener {
    final EditDateFragment fragment;

    TimePickedListener(EditDateFragment dateFragment) {
        fragment = dateFragment;
    }

    @Override
    public void onTimeChosen(long offsetMillis) {
        fragment.leafInfo.setCreated(offsetMillis);
        fragment.refreshDate();
    }
}
