/*
 * Actions tagged on BinderEditDialog's delete, rename and close buttons.
 */
package com.velvivio.android.leafii.common;

public enum BinderAction {

	DELETE,
	
	RENAME,
	
	CLOSE,
}
