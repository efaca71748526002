package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 商品、品牌、专题的描述文字。Its callers only set text, so it draws as a plain TextView (no
 * justified layout).
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
