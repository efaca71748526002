// Stand-in for android-wheel's numeric adapter: the numbers min..max, formatted.
package com.data.wheel.widget;

import android.content.Context;

/**
 * Items min, min + 1, ..., max, each shown through String.format(format, value) (or as is when format is null).
 */
public class NumericWheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
