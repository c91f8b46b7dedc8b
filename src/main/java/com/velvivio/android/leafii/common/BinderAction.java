/*
 * Actions tagged on TimePickerDialog2's delete, rename and close buttons.
 */
package com.velvivio.android.leafii.common;

public enum BinderAction {

	DELETE,
	
	RENAME,
	
	CLOSE,
}
