package com.dalremex.kleosandroid.kleos.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.dalremex.kleosandroid.kleos.KleosApplication;

/**
 * Screen facts: tablets are screens at least 600dp wide at their smallest; the orientation is
 * the application's current one.
 */
public class DisplayUtil {

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLandscape() {
        return orientation() == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait() {
        return orientation() == Configuration.ORIENTATION_PORTRAIT;
    }

    private static int orientation() {
        return KleosApplication.getInstance().getResources().getConfiguration().orientation;
    }
}
