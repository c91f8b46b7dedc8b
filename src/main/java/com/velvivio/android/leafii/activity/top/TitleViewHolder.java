/*
 * Caches the separator text and the optional button of a TITLE group row, kept in the row's tag by
 * getGroupView.
 */
package com.velvivio.android.leafii.activity.top;

import android.widget.LinearLayout;
import android.widget.TextView;

class TitleViewHolder {
    TextView separator;
    LinearLayout button;
    TextView buttonName;
}
