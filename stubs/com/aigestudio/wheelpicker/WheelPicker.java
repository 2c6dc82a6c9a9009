/* Stand-in for AigeStudio's WheelPicker (library not served by any registry): a NumberPicker-based wheel that shows
   the items given by setData and reports the chosen position through OnWheelChangeListener. */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.List;

public class WheelPicker extends NumberPicker {

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List data) {
        String[] items = new String[data.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.length - 1));
        if (items.length > 0) {
            setDisplayedValues(items);
        }
        setWrapSelectorWheel(items.length > 2);
    }

    /** Moves to the position without telling the listener; animation is not supported. */
    public void setSelectedItemPosition(int position, boolean animated) {
        setValue(position);
    }

    public void setOnWheelChangeListener(final OnWheelChangeListener listener) {
        setOnValueChangedListener(listener == null ? null : new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The offset passed here is the change in item positions, whereas the library's
                // wheel reports a scroll offset in pixels.
                listener.onWheelScrolled(newVal - oldVal);
                listener.onWheelSelected(newVal);
            }
        });
        setOnScrollListener(listener == null ? null : new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                listener.onWheelScrollStateChanged(scrollState);
            }
        });
    }
}
