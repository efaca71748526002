/*
 * Builds three equal-width columns in the constructor, each with a label, a dollar text and a yuan
 * text, and keeps the prices in two arrays indexed the same way. Each setter, and reset, stores
 * values and then calls start. start cancels any running animation, then either writes the final
 * prices at once or animates a fraction from 0 to 1 over 600 ms. showPrices scales each stored
 * price by that fraction.
 */
package com.miriza.droid.dutyfree.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 价格对比：APP价、机场价、参考价三栏，每栏美元价和人民币价。
 * Note the argument orders: dollars (app, airport, ref), rmb (ref, airport, app). With animate the
 * prices count up from 0.
 */
public class PriceView extends LinearLayout {

    private static final String[] LABELS = {"APP价", "机场价", "参考价"};

    /** Index 0 app, 1 airport, 2 reference. */
    private final int[] dollars = new int[3];
    private final int[] rmbs = new int[3];
    private final TextView[] dollarTexts = new TextView[3];
    private final TextView[] rmbTexts = new TextView[3];
    private ValueAnimator animator;

    public PriceView(Context context) {
        this(context, null);
    }

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 3; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            TextView label = newText(context, 12, 0xff999999);
            label.setText(LABELS[i]);
            column.addView(label);
            // Only the first column's dollar price gets the distinct colour; the others share the
            // dark grey.
            dollarTexts[i] = newText(context, 15, i == 0 ? 0xffff4a4a : 0xff333333);
            rmbTexts[i] = newText(context, 12, 0xff666666);
            column.addView(dollarTexts[i]);
            column.addView(rmbTexts[i]);
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Writes ＄0 and ￥0 into every column, so the texts are never empty before the first
        // setter.
        showPrices(1f);
    }

    public void setDollarPrices(int app, int airport, int ref) {
        setDollarPrices(app, airport, ref, false);
    }

    public void setDollarPrices(int app, int airport, int ref, boolean animate) {
        dollars[0] = app;
        dollars[1] = airport;
        dollars[2] = ref;
        start(animate);
    }

    public void setRmbPrices(int ref, int airport, int app) {
        setRmbPrices(ref, airport, app, false);
    }

    public void setRmbPrices(int ref, int airport, int app, boolean animate) {
        // The rmb arguments arrive in reverse column order and are stored back by app, airport and
        // reference index. For example, setRmbPrices(300, 250, 200) shows ￥200 under APP价 and ￥300
        // under 参考价.
        rmbs[0] = app;
        rmbs[1] = airport;
        rmbs[2] = ref;
        start(animate);
    }

    /** 清零（停止动画） */
    public void reset() {
        for (int i = 0; i < 3; i++) {
            dollars[i] = 0;
            rmbs[i] = 0;
        }
        start(false);
    }

    private void start(boolean animate) {
        // Cancelling first leaves only one animator updating the texts.
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            showPrices(1f);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showPrices((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void showPrices(float fraction) {
        for (int i = 0; i < 3; i++) {
            // Math.round applies to the scaled value. Halfway through the animation a price of 125
            // shows as 63 (62.5 rounded up), and at fraction 1 it shows the exact stored price.
            dollarTexts[i].setText("＄" + Math.round(dollars[i] * fraction));
            rmbTexts[i].setText("￥" + Math.round(rmbs[i] * fraction));
        }
    }

    private static TextView newText(Context context, int sizeSp, int color) {
        TextView text = new TextView(context);
        text.setTextSize(sizeSp);
        text.setTextColor(color);
        return text;
    }
}
