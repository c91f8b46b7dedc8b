/*
 * Receives the checked labels as a list, or a cancel call.
 */
package com.velvivio.android.leafii.common;

import java.util.List;

public interface MultiChoiceListener {
	
	void onSelected(List items);
	
	void onCancel();
}
