/*
 * Static helpers: a Polish locale, an SDK level check and screen-size tests on the current
 * configuration.
 */
package com.weldanor.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public class Utils {

    public static final Locale PL = new Locale("pl", "PL");

    public static boolean isAndroidVersionOrHigher(int version) {
        // For example, version 26 gives true on API 26 and above.
        return Build.VERSION.SDK_INT >= version;
    }

    /**
     * Large and extra-large screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        return screenSize(context) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A small tablet has a large (not extra-large) screen.
     */
    public static boolean isSmallTablet(Context context) {
        return screenSize(context) == Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static int screenSize(Context context) {
        // The mask keeps only the size bits. The sizes rise small, normal, large, xlarge, so "at
        // least large" covers both tablet sizes.
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }
}
