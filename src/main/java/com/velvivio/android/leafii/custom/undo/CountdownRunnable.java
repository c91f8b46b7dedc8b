/*
 * Reposts itself while the undo timeout runs. It updates the undo text on each tick and dismisses
 * the active row once time is up.
 */
package com.velvivio.android.leafii.custom.undo;

class CountdownRunnable implements Runnable {
	final SwipeUndoAdapter adapter;

	CountdownRunnable(SwipeUndoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		final long millisUntilFinished = adapter.timeoutMillis - (System.currentTimeMillis() - adapter.startTime);
		if (adapter.textProvider != null) {
			adapter.currentView.updateCountDownTimer(adapter.textProvider.getText(millisUntilFinished));
		}

		if (millisUntilFinished <= 0) {
			adapter.dismissActiveView();
		} else {
			// Waits at most one second. With 2300 ms left it runs again after 1000 ms; with 300 ms
			// left, after 300 ms.
			adapter.handler.postDelayed(this, Math.min(1000,millisUntilFinished));
		}
	}
}
