/*
 * Handles clicks on EditDateFragment's date bar; every click opens the dialog that offers editing
 * either the date or the time.
 */
package com.velvivio.android.leafii.common;

import android.view.View;

class EditDateClickListener implements View.OnClickListener {
    final EditDateFragment fragment;

    EditDateClickListener(EditDateFragment dateFragment) {
        fragment = dateFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDateTimeChooser();
    }
}
