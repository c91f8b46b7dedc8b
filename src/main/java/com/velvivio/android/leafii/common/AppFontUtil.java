/*
 * Loads fonts packed as zip assets and applies size, typeface, line spacing and theme-based
 * colours to text views and action bar titles. loadTypefaceFromZip extracts the zip's first entry
 * into the app files directory once, then builds Typefaces from that file and keeps them in an LRU
 * cache keyed by asset name, which FontSpan also reads. applyFontSettings reads the font size and
 * font type preferences and stores the light and dark text colours in static fields. textColorFor
 * and applyThemeShadow only read those fields, so until applyFontSettings has run once they return
 * the int default 0. The context, getString and getColor come from the inherited AppUtil.
 */
package com.velvivio.android.leafii.common;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AppFontUtil extends AppUtil {
    private static int lightTextColor;
    private static int darkTextColor;
    /**
     * Holds at most 12 Typefaces keyed by font zip asset name and evicts the least recently used
     * first; it is raw typed, so readers cast results to Typeface.
     */
    static android.support.v4.util.LruCache typefaceCache = new android.support.v4.util.LruCache(12);

    ////////////////////////////////////////////////// public
    public static Typeface loadTypefaceFromZip(String fontZip) {
        byte[] buffer;
        Typeface fontTypeface = null;
        File outputFile = null;
        // The streams close on every path, an early return and a failure included.
        try (InputStream inputStream = context.getAssets().open(fontZip, AssetManager.ACCESS_STREAMING);
             ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {

            // Only the zip's first entry is read; a zip with no entries returns null and leaves
            // the cache untouched.
            ZipEntry entry = zipInputStream.getNextEntry();
            if (entry == null) {
                return null;
            }

            // The extracted file takes the entry's name, not the asset's: an entry named font.ttf
            // lands at <filesDir>/font.ttf whatever the zip is called.
            outputFile = new File(context.getFilesDir(), entry.getName());

            // An existing file means an earlier call extracted it, so the zip bytes are not read
            // again and the Typeface is built only on a cache miss.
            if (outputFile.exists()) {
                // already unzipped
                fontTypeface = (Typeface) typefaceCache.get(fontZip);
                if (fontTypeface == null) {
                    fontTypeface = Typeface.createFromFile(outputFile.getPath());
                    typefaceCache.put(fontZip, fontTypeface);
                }
                return fontTypeface;
            } else {
                // Opened with append false, so a stale file at that path is overwritten rather
                // than extended.
                try (FileOutputStream outStream = new FileOutputStream(outputFile, false)) {
                    buffer = new byte[1024];
                    int len;

                    // read returns -1 at the end of the current entry, so the loop copies only
                    // this entry's bytes; a read of 0 writes nothing and the loop continues.
                    while ((len = zipInputStream.read(buffer, 0, buffer.length)) > -1) {
                        outStream.write(buffer, 0, len);
                    }
                }
                zipInputStream.closeEntry();
                fontTypeface = Typeface.createFromFile(outputFile.getPath());
            }
            // Reached only on the extraction branch, because the already-unzipped branch returns
            // earlier.
            typefaceCache.put(fontZip, fontTypeface);

        } catch (Exception e) {
            AppLog.error("[D] AppFontUtil ", "failed font zip extraction");
            e.printStackTrace();
            // Deleting the partial file makes the next call extract again instead of treating a
            // truncated file as already unzipped; the method then returns whatever fontTypeface
            // held when the failure happened.
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
            if (typefaceCache.get(fontZip) != null) {
                typefaceCache.remove(fontZip);
            }
        }
        return fontTypeface;
    }

    /**
     * different font has different font spacing, so font style is also set here
     */
    public static void applyFontSettings(TextView textView, boolean fixedFontSize) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        if (!fixedFontSize) {
            // set font size
            int lastPosFontSize = Integer.parseInt(sp.getString(getString(R.string.id_pref_font_size), "1"));

            // Size index 0 to 3 maps to 12, 14, 18 or 22 dip, and the default "1" gives 14 dip;
            // any other index leaves the size unchanged, and a non-numeric value makes parseInt
            // throw.
            switch (lastPosFontSize) {
                case 0:
                    textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 12f);
                    break;
                case 1:
                    textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 14f);
                    break;
                case 2:
                    textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 18f);
                    break;
                case 3:
                    textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 22f);
                    break;
            }
        }

        // set typeface
        int lastPosFontType = Integer.parseInt(sp.getString(getString(R.string.id_pref_font_type), "0"));
        Typeface fontTypeface = null;
        // Type 0 uses the system default typeface; type 1 loads the mplus zip font and sets the
        // line spacing multiplier to 0.9; other values leave fontTypeface null and darkTextColor
        // unchanged.
        switch (lastPosFontType) {
            case 0:
                fontTypeface = Typeface.DEFAULT;
                darkTextColor = getColor(R.color.blacks);
                break;
            case 1:
                fontTypeface = loadTypefaceFromZip("mplus-1c-light.ttf.zip");
                darkTextColor = getColor(R.color.blacks);
                textView.setLineSpacing(0, 0.9f);
                break;
        }

        // The light colour is refreshed on every call, while the dark colour is set only for font
        // types 0 and 1.
        lightTextColor = getColor(R.color.whites);

        textView.setTypeface(fontTypeface);
        textView.setBackgroundColor(getColor(R.color.clear));
    }

    public static int textColorFor(ThemeMode themeMode) {
        // LIGHT yields the colour taken from R.color.whites and DARK the one from R.color.blacks;
        // any value not matched falls back to the light colour.
        int textColor = lightTextColor;
        switch (themeMode) {
            case LIGHT:
                textColor = lightTextColor;
                break;
            case DARK:
                textColor = darkTextColor;
                break;
        }
        return textColor;
    }

    /**
     * The shadow contrasts with the text: LIGHT gets a black shadow and DARK a white one, each
     * with radius 1 and offset (1, 1).
     */
    public static void applyThemeShadow(TextView textView, ThemeMode themeMode) {
        textView.setTextColor(textColorFor(themeMode));
        switch (themeMode) {
            case LIGHT:
                textView.setShadowLayer(1, 1, 1, getColor(R.color.black));
                break;
            case DARK:
                textView.setShadowLayer(1, 1, 1, getColor(R.color.white));
                break;
        }
    }

    public static void applyTypeface(TextView textView, String fontZip) {
        Typeface typeface = loadTypefaceFromZip(fontZip);
        // The spacing change matches on the asset name and applies even when loading failed and
        // typeface is null.
        if (fontZip.equals("mplus-1c-light.ttf.zip")) {
            textView.setLineSpacing(0, 0.9f);
        }

        textView.setTypeface(typeface);
    }

    /**
     * apply font on actionbar title
     */
    public static void applySpannableFont(android.support.v7.app.ActionBar actionBar, String text, boolean adjustModernFont) {
        // A null action bar or null text leaves the title unchanged.
        if (actionBar == null || text == null) return;

        // set action bar typeface
        int lastFontId = -1;
        // adjustModernFont forces the mplus font; otherwise preference 0 sets a plain title and
        // returns, 1 picks font id 0, and any other value leaves the title untouched.
        if (adjustModernFont) {
            lastFontId = 0;
        } else {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            int lastPosFontType = Integer.parseInt(sp.getString(getString(R.string.id_pref_font_type), "0"));

            switch (lastPosFontType) {
                case 0:
                    actionBar.setTitle(text);
                    return;
                case 1:
                    lastFontId = 0;
                    break;
            }
        }

        if (lastFontId != -1) {
            String fontZip = null;
            switch (lastFontId) {
                case 0:
                    fontZip = "mplus-1c-light.ttf.zip";
                    break;
            }

            if (fontZip != null) {
                // The FontSpan covers the whole title, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                // inserted at either edge out of the span.
                SpannableString s = new SpannableString(text);
                s.setSpan(new FontSpan(fontZip), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                actionBar.setTitle(s);
            }
        }
    }


}
