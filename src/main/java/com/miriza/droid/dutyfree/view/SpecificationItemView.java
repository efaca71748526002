/*
 * Lays out a key and its value side by side in one horizontal row with 6dp of vertical padding.
 * setKeyValue fills both texts and appends the full-width colon to the key.
 */
package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 规格参数表的一行："键：值"
 */
public class SpecificationItemView extends LinearLayout {

    private final TextView keyText;
    private final TextView valueText;

    public SpecificationItemView(Context context) {
        super(context);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        keyText = new TextView(context);
        keyText.setTextSize(14);
        keyText.setTextColor(0xff999999);
        valueText = new TextView(context);
        valueText.setTextSize(14);
        valueText.setTextColor(0xff333333);
        // Zero widths with weights 1 and 2 give the key one third of the row and the value two
        // thirds, regardless of text length.
        addView(keyText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(valueText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
    }

    public void setKeyValue(String key, String value) {
        keyText.setText(key + "：");
        valueText.setText(value);
    }
}
