/*
 * Handles a tap on a card's overflow area. It reads the row position from the tapped view's tag
 * and rebinds that row through CardAdapter.getView into the captured row view. It then sends
 * OVERFLOW with that view to the adapter's listener, if one is set.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;
import android.view.ViewGroup;

class CardOverflowClickListener implements View.OnClickListener {

	final CardAdapter adapter;
	private final View view;
	private final ViewGroup parent;

	CardOverflowClickListener(CardAdapter adapter, View view, ViewGroup parent) {
		this.adapter = adapter;
		this.view = view;
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();

		View rowView = adapter.getView(position, this.view, parent);

		if (adapter.listener != null) {
			adapter.listener.onCardAction(CardAction.OVERFLOW, position, rowView);
		}
	}

}
