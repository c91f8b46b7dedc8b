/*
 * Caches the views of one non-title navigation group row. getGroupView fills it when it inflates
 * the row and reads it back from the row's tag.
 */
package com.velvivio.android.leafii.activity.top;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GroupViewHolder {
    ImageView icon;
    TextView title;
    TextView counter;
    ImageView expandIndicator;
    LinearLayout button;
    TextView buttonName;
}
