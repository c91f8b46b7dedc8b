/*
 * Actions from an undo row: delete, move, or restore.
 */
package com.velvivio.android.leafii.custom.undo;

public enum UndoAction {
	DELETE, MOVE, UNDO
}
