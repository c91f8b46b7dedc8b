/*
 * Holds one list row's layout, icon and title views for reuse.
 */
package com.velvivio.android.leafii.common;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
	LinearLayout layout;
	ImageView icon;
	TextView title;
}
