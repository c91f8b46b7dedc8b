/*
 * View states of the list; BinderManager.selectBinder always switches back to NORMAL.
 */
package com.velvivio.android.leafii.common;

public enum ViewMode {
    NORMAL, SEARCH
}
