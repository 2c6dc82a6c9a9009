/*
 * Abstract LinearLayout that every page indicator extends, so it sits in layouts as a view while
 * filling in the Indicatorable methods itself.
 */
package com.norsafen.yihuwanying.widgets.pageIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * ViewPager 指示器的基类（具体指示器实现 Indicatorable 的方法）
 */
public abstract class BaseIndicator extends LinearLayout implements Indicatorable {

    public BaseIndicator(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML, where attrs carries the layout attributes to
     * LinearLayout.
     */
    public BaseIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
