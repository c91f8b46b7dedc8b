/*
 * Card menu actions; a button's tag picks the click branch.
 */
package com.velvivio.android.leafii.common;

public enum CardMenuAction {
	DELETE, MOVE, CLOSE
}
