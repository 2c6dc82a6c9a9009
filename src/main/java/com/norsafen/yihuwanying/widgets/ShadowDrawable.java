/*
 * Draws a rounded rectangle in a background colour with a blurred, offset shadow, and
 * setShadowDrawable installs it as a view's background. The shape is inset from the bounds by the
 * shadow radius and shifted against the offset. As a result the blurred and offset shadow ends
 * exactly at the view's edges. setBounds computes that rectangle once per size change, and draw
 * paints the shadow pass and then the fill pass into it.
 */
package com.norsafen.yihuwanying.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * 带阴影的圆角矩形背景
 */
public class ShadowDrawable extends Drawable {
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Corner radius in pixels, used for both x and y.
     */
    private final int mShapeRadius;
    /**
     * Blur radius in pixels; also the inset applied on every side in setBounds.
     */
    private final int mShadowRadius;
    /**
     * The offsets shift the shadow in draw and shift the shape the opposite way in setBounds.
     */
    private final int mOffsetX;
    private final int mOffsetY;
    private final RectF mRect = new RectF();

    private ShadowDrawable(int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        mShapeRadius = shapeRadius;
        mShadowRadius = shadowRadius;
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        // The shadow paint also fills with the background colour. setShadowLayer draws its blur
        // beneath whatever the paint draws, so this one pass produces both the shape and its
        // shadow.
        mShadowPaint.setColor(bgColor);
        if (shadowRadius > 0) {
            // A zero or negative radius leaves the paint without a shadow layer, giving a plain
            // rounded rectangle.
            mShadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        }
        mBgPaint.setColor(bgColor);
    }

    /**
     * @param bgColor      背景色
     * @param shapeRadius  圆角半径
     * @param shadowColor  阴影颜色
     * @param shadowRadius 阴影模糊半径（0 为无阴影）
     * @param offsetX      阴影 x 偏移
     * @param offsetY      阴影 y 偏移
     */
    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        // Before API 28, hardware acceleration ignores setShadowLayer for shapes, so the view is
        // moved to a software layer for the shadow to appear.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, new ShadowDrawable(bgColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY));
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // With bounds 0..100, shadowRadius 10 and offsetX 4, the shape spans 6..86. Its shadow,
        // shifted +4 and blurred by 10, reaches from 0 to 100, exactly the bounds.
        mRect.set(left + mShadowRadius - mOffsetX, top + mShadowRadius - mOffsetY,
                right - mShadowRadius - mOffsetX, bottom - mShadowRadius - mOffsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        // The shadow pass is drawn first and a plain pass of the same colour on top, so the shape
        // stays crisp over its own shadow.
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mShadowPaint);
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mBgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mShadowPaint.setAlpha(alpha);
        mBgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
        mBgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because the shadow blur and the rounded corners leave pixels partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
