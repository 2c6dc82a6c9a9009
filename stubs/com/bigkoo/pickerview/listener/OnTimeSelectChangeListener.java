/* Stand-in for Android-PickerView's OnTimeSelectChangeListener (library not served by any registry): told on every wheel change. */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
