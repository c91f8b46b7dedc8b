/*
 * Package-private callback that receives the NoteRecord after it changes.
 */
package com.velvivio.android.leafii.activity.root;

import com.velvivio.android.leafii.common.NoteRecord;

interface OnResInfoChangeListener{
	public void onResInfoChanged(NoteRecord resInfo);
}
