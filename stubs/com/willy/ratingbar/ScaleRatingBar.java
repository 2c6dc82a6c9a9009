/* Stand-in for willy's ScaleRatingBar (library not served by any registry): the BaseRatingBar stars, pulsing briefly
   when a touch changes the rating. */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float before = getRating();
        boolean handled = super.onTouchEvent(event);
        if (getRating() != before) {
            setScaleX(1.1f);
            setScaleY(1.1f);
            animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
        return handled;
    }
}
