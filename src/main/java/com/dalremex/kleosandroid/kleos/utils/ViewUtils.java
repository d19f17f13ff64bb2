package com.dalremex.kleosandroid.kleos.utils;

import android.view.View;

/**
 * Shows and hides views; a null view (an optional one that the layout lacks) is left alone.
 */
public class ViewUtils {

    public static <V extends View> V setGone(V view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
        return view;
    }

    public static <V extends View> V setInvisible(V view, boolean invisible) {
        if (view != null) {
            view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        }
        return view;
    }
}
