/*
 * Package-private callback that receives the NoteRecord once it is loaded.
 */
package com.velvivio.android.leafii.activity.root;

import com.velvivio.android.leafii.common.NoteRecord;

interface OnResInfoLoadListener{
	public void onResInfoLoaded(NoteRecord resInfo);
}
