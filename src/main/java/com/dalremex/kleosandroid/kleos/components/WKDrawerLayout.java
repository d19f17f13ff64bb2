/*
 * A drawer layout that changes one case. In landscape with the start drawer open, it declines to
 * intercept touches whose x lies beyond the width of its second child. In every other case it
 * returns the superclass's own answer.
 */
package com.dalremex.kleosandroid.kleos.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;

public class WKDrawerLayout extends DrawerLayout {

    public WKDrawerLayout(Context context) {
        super(context);
    }

    public WKDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WKDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass is called first for every event, so it keeps receiving the full event
        // stream even when its answer is discarded below.
        boolean retValue = super.onInterceptTouchEvent(ev);

        // In landscape with the drawer open, touches right of the drawer go to the content
        if (DisplayUtil.isLandscape() && isDrawerOpen(Gravity.START) && ev.getX() > getChildAt(1).getWidth()) {
            return false;
        }

        return retValue;
    }

}
