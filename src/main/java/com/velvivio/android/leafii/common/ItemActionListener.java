/*
 * Callback receiving a binder action, the item position, and optional text.
 */
package com.velvivio.android.leafii.common;

public interface ItemActionListener {

	void onItemAction(BinderAction action, int position, String text);

}
