/*
 * Package-private callback that receives the NoteRecord after its removal.
 */
package com.velvivio.android.leafii.activity.root;

import com.velvivio.android.leafii.common.NoteRecord;

interface OnResInfoRemoveListener{
	public void onResInfoRemoved(NoteRecord resInfo);
}
