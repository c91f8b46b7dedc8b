/*
 * Groups the date, body and binder texts, the images and the binder container of one leaf row.
 */
package com.velvivio.android.leafii.activity.top;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holder for individual leaf item.
 */

class LeafItemHolder {
    TextView dateText;
    TextView bodyText;
    TextView binderText;
	ImageView imageView;
	ImageView binderIcon;
	ImageView labelImage;
	LinearLayout binderContainer;
	
    LeafItemHolder() {

	}
}
