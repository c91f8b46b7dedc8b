package com.velvivio.android.leafii.custom.undo;

/**
 * Called once when a countdown starts and again on every tick; the value may be zero or negative
 * on the last tick.
 */
public interface  UndoTextProvider{
	/**
	 * @param millisUntilFinished The amount of time until finished.
	 * @return The message to show as undo text for the time
	 */
	public String getText(long millisUntilFinished);
}
