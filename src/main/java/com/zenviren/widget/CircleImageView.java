/*
 * Subclass of the app's widgets.CircleImageView, placed under this package and adding nothing.
 * Each constructor passes straight to the matching parent constructor, so all drawing comes from
 * the parent.
 */
package com.zenviren.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片：按内切圆裁剪显示（与 app 的圆形头像画法相同）
 */
public class CircleImageView extends com.norsafen.yihuwanying.widgets.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
