/*
 * Draws and measures its text in a typeface loaded from a font zip asset;
 * AppFontUtil.applySpannableFont uses it for action bar titles.
 */
package com.velvivio.android.leafii.common;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class FontSpan extends MetricAffectingSpan {

	private Typeface typeface;
	
	public FontSpan(String fontZip) {
		// Reads the shared cache first and loads from the zip only on a miss; if loading fails the
		// typeface stays null.
		typeface = (Typeface) AppFontUtil.typefaceCache.get(fontZip);
        if (typeface == null) {
        	typeface = AppFontUtil.loadTypefaceFromZip(fontZip);
        }
	}
	
	@Override
	public void updateMeasureState(TextPaint paint) {
		paint.setTypeface(typeface);
		// The subpixel flag is set for measuring and for drawing alike, so measured widths match
		// what is drawn.
		paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}

	@Override
	public void updateDrawState(TextPaint textPaint) {
		textPaint.setTypeface(typeface);
		textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}
}
