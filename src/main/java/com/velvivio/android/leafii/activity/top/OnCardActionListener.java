/*
 * Callback for card taps; view is null for the PHOTO actions sent by CardPhotoClickListener.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;

interface OnCardActionListener {

	void onCardAction(CardAction action, int position, View view);
}
