/*
 * Package-private callback that receives the index a selection picked.
 */
package com.velvivio.android.leafii.activity.root;

interface OnIndexSelectListener {
	public void onIndexSelected(int selectedIndex);
}
