/*
 * Receives the picked date for EditDateFragment, stores the millisecond value as the note's
 * creation time, then redraws the fragment's date views.
 */
package com.velvivio.android.leafii.common;

class DatePickedListener implements DatePickCallback {
    final EditDateFragment fragment;

    DatePickedListener(EditDateFragment dateFragment) {
        fragment = dateFragment;
    }

    @Override
    public void onDateSelected(long dateMillis) {
        fragment.leafInfo.setCreated(dateMillis);
        fragment.refreshDate();
    }
}
