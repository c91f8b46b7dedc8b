/*
 * Caches the views of one navigation child row, so getChildView skips repeated findViewById
 * lookups.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChildViewHolder {
    View indicator;
    TextView title;
    TextView counter;
    LinearLayout dialogButton;
    View dialogIcon;
}
