package com.velvivio.android.leafii.custom.undo;

import android.view.View;
import android.view.ViewGroup;

import com.b.a.ao;
import com.b.a.av;

/**
 * The params are fetched once and mutated in place. setLayoutParams re-applies them so the row is
 * laid out again on every update.
 */
class HeightUpdateListener implements av {
	final SwipeUndoAdapter adapter;
	private final View view;
	private final ViewGroup.LayoutParams params;

	public HeightUpdateListener(SwipeUndoAdapter adapter, final View view) {
		this.adapter = adapter;
		this.view = view;
		this.params = view.getLayoutParams();
	}

	@Override
	public void a(final ao animation) {
		params.height = (Integer) animation.l();

		view.setLayoutParams(params);
	}
}
