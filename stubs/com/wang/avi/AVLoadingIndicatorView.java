/* Stand-in for AVLoadingIndicatorView (library not served by any registry): an indeterminate spinner that fades in on
   smoothToShow() and goes away on hide(). */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void smoothToShow() {
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(300).start();
    }

    public void hide() {
        // This hides at once, while the library's hide() keeps a just-shown indicator up for a
        // short minimum time.
        animate().cancel();
        setVisibility(GONE);
    }
}
