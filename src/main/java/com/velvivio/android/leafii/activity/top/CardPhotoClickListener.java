/*
 * Reports a tap on a card's photo as CardAction.PHOTO. The position comes from the photo's tag,
 * set in getView, and no view is passed.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;

class CardPhotoClickListener implements View.OnClickListener {

	final CardAdapter adapter;
	private final CardViewHolder holder;

	CardPhotoClickListener(CardAdapter adapter, CardViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onCardAction(CardAction.PHOTO,
						(Integer) holder.photo.getTag(), null);
		}
	}

}
