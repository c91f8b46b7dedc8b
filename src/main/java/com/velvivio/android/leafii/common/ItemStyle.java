/*
 * Holds display settings for one list item: title, icon and color, with setters that return the
 * instance so that calls can be chained. The default and text colors are read from app resources
 * when each instance is created and have no setters.
 */
package com.velvivio.android.leafii.common;

import android.graphics.drawable.Drawable;

import com.velvivio.leafii.R;

public class ItemStyle {

    private String title;
    private Drawable icon;
    /**
     * Stays 0 until setColor is called; getDefaultColor returns a separate value.
     */
    private int color;
    private int defaultColor = AppUtil.getColor(R.color.cleargreen);
    private int textColor = AppUtil.getColor(R.color.white);
    private boolean visible = true;

    public ItemStyle setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ItemStyle setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public Drawable getIcon() {
        return icon;
    }

    public ItemStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
