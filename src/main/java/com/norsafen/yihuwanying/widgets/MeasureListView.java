/*
 * A ListView that measures itself at the full height of all its rows, for use inside a scrolling
 * parent.
 */
package com.norsafen.yihuwanying.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开全部行高度的 ListView（嵌在 ScrollView 中使用）
 */
public class MeasureListView extends ListView {

    public MeasureListView(Context context) {
        super(context);
    }

    public MeasureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced with AT_MOST of Integer.MAX_VALUE >> 2, so ListView measures
        // every row and sums them. The shift keeps the value inside the 30 size bits of a
        // MeasureSpec, clear of the mode bits. The list's own scrolling and row recycling no
        // longer come into play.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
