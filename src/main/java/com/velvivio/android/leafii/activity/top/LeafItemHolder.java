package com.velvivio.android.leafii.activity.top;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holder for individual leaf item.
 */

class LeafItemHolder {
    TextView title;
    TextView subtitle;
    TextView count;
	ImageView thumbnail;
	ImageView icon;
	ImageView arrow;
	LinearLayout container;
	
    LeafItemHolder() {

	}
}
