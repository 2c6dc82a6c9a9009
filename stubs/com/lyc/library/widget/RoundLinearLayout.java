/* Stand-in for lyc's RoundLinearLayout (library not served by any registry): a LinearLayout on a rounded, filled
   background whose colour setRvbackgroundColor changes. */
package com.lyc.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {
    private final GradientDrawable background = new GradientDrawable();

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setCornerRadius(6 * context.getResources().getDisplayMetrics().density);
        background.setColor(Color.TRANSPARENT);
        setBackground(background);
    }

    public void setRvbackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }
}
