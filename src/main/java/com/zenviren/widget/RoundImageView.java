/*
 * Image view that clips its normal drawing to a shape rebuilt on every draw. The shape is either a
 * circle inscribed in the view or a rectangle with corners of mRadius pixels. The setters only
 * store a value and invalidate, so the next onDraw picks up the change.
 */
package com.zenviren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角 / 圆形图片：shape 1 为圆角矩形（半径 radius 像素），0 为圆形
 */
public class RoundImageView extends AppCompatImageView {
    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_ROUND = 1;

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * The defaults are a rounded rectangle with radius 0, which draws as a plain rectangle.
     */
    private int mShape = SHAPE_ROUND;
    private int mRadius;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShape(int shape) {
        mShape = shape;
        invalidate();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        mPath.reset();
        // Any shape value other than SHAPE_CIRCLE falls through to the rounded rectangle.
        if (mShape == SHAPE_CIRCLE) {
            // For a 200 by 100 view the circle is centred at 100,50 with radius 50, so the left
            // and right ends are cut off.
            mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            mRect.set(0, 0, w, h);
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
        // Saving and restoring around clipPath keeps the clip limited to this view's own drawing.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
