/*
 * The two theme modes that pick text and shadow colours in AppFontUtil.
 */
package com.velvivio.android.leafii.common;

public enum ThemeMode {
	LIGHT, DARK
}
