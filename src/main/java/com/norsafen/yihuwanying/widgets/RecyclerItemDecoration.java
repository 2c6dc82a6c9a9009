/*
 * Adds equal gaps between the columns and rows of a grid list, with no gap on the outer edges.
 */
package com.norsafen.yihuwanying.widgets;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的等间距：列与列、行与行之间留 space 像素（外边缘不留）
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public RecyclerItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed reports NO_POSITION (-1) and gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Each gap between columns is split so every item gives up the same total width. With
        // space 30 and spanCount 3, the columns get left/right 0/20, 10/10 and 20/0.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Only rows after the first get a top gap. The column is taken from position alone, so
        // this assumes every item takes one span.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
