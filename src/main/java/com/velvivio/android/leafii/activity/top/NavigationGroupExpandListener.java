/*
 * Handles the expand button of a non-title group row. It reports the group as selected and then,
 * for an EXP_BINDER group, updates the adapter's shared allExpanded flag.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;

class NavigationGroupExpandListener implements View.OnClickListener {

    private final boolean expanded;
    private final MenuEntry group;
    final NavigationAdapter adapter;

    NavigationGroupExpandListener(final NavigationAdapter adapter, final MenuEntry group, final boolean expanded) {
        this.adapter = adapter;
        this.group = group;
        this.expanded = expanded;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onGroupSelected(group);
        }
        if (group.getType() == MenuType.EXP_BINDER) {
            // Clears the flag only when the row was drawn expanded and the flag was already set,
            // and sets it otherwise. For example, expanded=true with allExpanded=true gives false,
            // while expanded=false always gives true.
            adapter.allExpanded = expanded && adapter.allExpanded ? false : true;
        }
    }

}
