/*
 * Names which screen axis, width or height, a screen size query asks for.
 */
package com.velvivio.android.leafii.common;

public enum ImageDimension {
	WIDTH, HEIGHT
}
