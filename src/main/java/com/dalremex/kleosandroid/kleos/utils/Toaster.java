package com.dalremex.kleosandroid.kleos.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a message to the user as a long toast.
 */
public class Toaster {

    public static void showLong(Activity activity, int message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
