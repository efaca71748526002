package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 按钮容器（加入购物车）。Its callers only set a click listener, so it is a plain RelativeLayout
 * (no ripple drawing); a pressed look can come from its background in the layout.
 */
public class RippleView extends RelativeLayout {

    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
