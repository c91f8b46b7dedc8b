/*
 * Reports a click on a title row's button as a group selection to the adapter's
 * NavigationListener. The listener is read at click time, and nothing happens while none is set.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;

class NavigationGroupClickListener implements View.OnClickListener {

    private final MenuEntry group;
    final NavigationAdapter adapter;

    NavigationGroupClickListener(final NavigationAdapter adapter, final MenuEntry group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onGroupSelected(group);
        }
    }
}
