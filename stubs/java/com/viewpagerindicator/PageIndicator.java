/*
 * Stand-in for ViewPagerIndicator's PageIndicator, which no registry serves for AndroidX: an
 * indicator bound to a ViewPager.
 */
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {

    /**
     * Binds the indicator to the pager whose pages it shows.
     */
    void setViewPager(ViewPager view);
}
