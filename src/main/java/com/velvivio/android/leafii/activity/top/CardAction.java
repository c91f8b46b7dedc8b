/*
 * Names the parts of a card that can report a tap to OnCardActionListener.
 */
package com.velvivio.android.leafii.activity.top;

public enum CardAction {
	PHOTO, OVERFLOW, CARD_CONTAINER
}
