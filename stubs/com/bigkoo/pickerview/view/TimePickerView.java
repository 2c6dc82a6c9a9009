/* Stand-in for Android-PickerView's TimePickerView (library not served by any registry): a bottom Dialog, built in code,
   with one NumberPicker per shown field (year, month, day, hour, minute, second) kept inside the range; "确定" hands the
   picked Date to the OnTimeSelectListener. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final int[] vals = new int[6];

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Calendar start = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            vals[i] = start.get(FIELDS[i]);
        }
        // This is always a Dialog, whereas the library's picker by default attaches its view to
        // the activity's decor view unless it is built as a dialog.
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(builder.context);
        final TextView cancel = button("取消", builder.cancelColor);
        final TextView submit = button("确定", builder.submitColor);
        View space = new View(builder.context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (TimePickerView.this.builder.selectListener != null) {
                    TimePickerView.this.builder.selectListener.onTimeSelect(getCalendar().getTime(), v);
                }
            }
        });

        LinearLayout wheels = new LinearLayout(builder.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker picker = new NumberPicker(builder.context);
            picker.setWrapSelectorWheel(false);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (i == 1) {
                picker.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return String.valueOf(value + 1);
                    }
                });
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    vals[index] = newVal;
                    refresh();
                    if (TimePickerView.this.builder.changeListener != null) {
                        TimePickerView.this.builder.changeListener.onTimeSelectChanged(getCalendar().getTime());
                    }
                }
            });
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        dialog.setContentView(root);
        refresh();
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(builder.context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        int pad = (int) (12 * builder.context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Keeps every field inside its bounds (range and month length) and moves the wheels to match. */
    private void refresh() {
        Calendar s = builder.startDate, e = builder.endDate;
        boolean atStart = s != null, atEnd = e != null;
        for (int i = 0; i < 6; i++) {
            int min, max;
            switch (i) {
                case 0: min = 1900; max = 2100; break;
                case 1: min = 0; max = 11; break;
                case 2: min = 1; max = daysOf(vals[0], vals[1]); break;
                case 3: min = 0; max = 23; break;
                default: min = 0; max = 59; break;
            }
            if (atStart) min = Math.max(min, s.get(FIELDS[i]));
            if (atEnd) max = Math.min(max, e.get(FIELDS[i]));
            if (max < min) max = min;
            vals[i] = Math.max(min, Math.min(max, vals[i]));
            atStart = atStart && vals[i] == s.get(FIELDS[i]);
            atEnd = atEnd && vals[i] == e.get(FIELDS[i]);
            if (pickers[i] != null) {
                pickers[i].setMinValue(min);
                pickers[i].setMaxValue(max);
                pickers[i].setValue(vals[i]);
            }
        }
    }

    private static int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private Calendar getCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(vals[0], vals[1], vals[2], vals[3], vals[4], vals[5]);
        return c;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

}
