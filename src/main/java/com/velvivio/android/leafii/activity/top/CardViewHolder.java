/*
 * Plain holder of one card's views: an icon, a frame, an info container, a button container, and
 * date, label and count texts.
 */
package com.velvivio.android.leafii.activity.top;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CardViewHolder {
	ImageView iconView;
	FrameLayout container;
	LinearLayout infoContainer;
	LinearLayout buttonContainer;
	TextView dateText;
	TextView labelText;
	TextView countText;
}
