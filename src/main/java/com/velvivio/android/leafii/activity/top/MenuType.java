/*
 * Kinds of navigation menu entry; BinderMenuBuilder uses TITLE and EXP_BINDER.
 */
package com.velvivio.android.leafii.activity.top;

public enum MenuType {
    TITLE,
    ACT_ADD,
    ACT_SYNC,
    ACT_SETTING,
    EXP_BINDER,
    EXP_TAG
}
