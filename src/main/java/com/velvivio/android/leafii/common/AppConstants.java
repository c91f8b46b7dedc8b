/*
 * Holds app-wide static settings: theme style resource ids, the Evernote service the login session
 * targets, the dot background drawables and a list of Chinese locale code strings.
 */
package com.velvivio.android.leafii.common;

import com.evernote.client.android.EvernoteSession;
import com.velvivio.leafii.R;

public class AppConstants {
    /**
     * The theme fields are not final, so they can be reassigned while the app runs.
     */
    public static int themeLight = R.style.Theme_Leafii_Light;
    public static int themeNoSearchIcon = R.style.Theme_Leafii_NoSearchViewIcon_Light;

    // evernote login
    public static final EvernoteSession.EvernoteService evernoteService = EvernoteSession.EvernoteService.PRODUCTION;
    public static final int[] bgDotsDrawables = {R.drawable.bg_ad_dots_white};

    public static String[] localeCodes = {
            "zh",
            "zh_CN",
            "zh_Hans",
            "zh_Hans_CN",
            "zh_Hans_HK",
            "zh_Hans_SG"
    };
}
