/*
 * Ties one child row's dialog button to its group and child position when the row is drawn, and on
 * click passes both to the adapter's NavigationListener. The listener is read at click time, and
 * clicks do nothing while none is set.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;

class NavigationChildClickListener implements View.OnClickListener {

    private final MenuEntry group;
    private final int childPosition;
    final NavigationAdapter adapter;

    NavigationChildClickListener(final NavigationAdapter adapter, final MenuEntry group, final int childPosition) {
        this.adapter = adapter;
        this.group = group;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onChildSelected(group, childPosition);
        }
    }
}
