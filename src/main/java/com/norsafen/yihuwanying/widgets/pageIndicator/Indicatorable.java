/*
 * Contract for view pager indicators, which bind to a ViewPager, optionally at a starting page,
 * relay page changes to a listener, and redraw or select pages on request.
 */
package com.norsafen.yihuwanying.widgets.pageIndicator;

import android.support.v4.view.ViewPager;

/**
 * view pager indicators must be implements interface.
 */
public interface Indicatorable {

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    BaseIndicator setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void notifyDataSetChanged();

    void setCurrentItem(int item);

    interface IconPageAdapter {
        int getIconResId(int index);
    }
}
