/*
 * Callback through which BaseCardFragment reports direction, edge and scroll phase states.
 */
package com.velvivio.android.leafii.activity.top;

import android.widget.AbsListView;

public interface OnCardScrollStateListener
{
    void onCardStateChanged(AbsListView absListView, ScrollState scrollState);
}
