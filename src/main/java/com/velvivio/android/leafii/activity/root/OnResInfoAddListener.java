/*
 * Package-private callback that receives the NoteRecord after it is added.
 */
package com.velvivio.android.leafii.activity.root;

import com.velvivio.android.leafii.common.NoteRecord;

interface OnResInfoAddListener{
	public void onResInfoAdded(NoteRecord resInfo);
}
