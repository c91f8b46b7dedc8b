/*
 * Keeps a tag row's name and checkbox views so a recycled row skips findViewById.
 */
package com.velvivio.android.leafii.common;

import android.widget.CheckBox;
import android.widget.TextView;

class TagViewHolder {
	CheckBox checkBox;
	TextView tagName;
}
