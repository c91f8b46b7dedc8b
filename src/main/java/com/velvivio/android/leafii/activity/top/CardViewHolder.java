/*
 * Plain holder of one card's views: an icon, a frame, an info container, a button container, and
 * date, label and body texts.
 */
package com.velvivio.android.leafii.activity.top;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CardViewHolder {
	ImageView photo;
	FrameLayout dateContainer;
	LinearLayout labelContainer;
	LinearLayout overflow;
	TextView dateText;
	TextView labelText;
	TextView text;
}
