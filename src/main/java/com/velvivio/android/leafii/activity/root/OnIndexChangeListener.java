/*
 * Package-private callback that receives the new index after a change.
 */
package com.velvivio.android.leafii.activity.root;

interface OnIndexChangeListener{
	public void onIndexChanged(int newIndex);
}
