/*
 * A text field with a clear icon at its right end that empties the field when a lift lands on the
 * icon. It is its own focus listener and text watcher: each text change and each focus gain shows
 * the icon only when there is text, and losing focus hides it. shake plays a one-second sideways
 * jitter built by the static factory.
 */
package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.miriza.droid.dutyfree.R;

/**
 * 自定义EditText
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Taken from the right drawable set in layout or a default resource, with bounds set once to
     * its intrinsic size as setCompoundDrawables needs.
     */
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is null while the icon is hidden, so taps in its area do nothing
        // then.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Example: width 600, right padding 20 and a 48-pixel icon make any x between 532
                // and 580 clear the text.
                boolean istoched = (event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())
                        && (event.getX() < getWidth() - getPaddingRight());
                if (istoched) {
                    // Clearing fires onTextChanged, which hides the icon; the event still goes on
                    // to super.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void shake() {

        Animation anima = createShakeAnimation(5);
        startAnimation(anima);
    }

    public static Animation createShakeAnimation(int counts) {
        // The cycle interpolator swings the offset between -10 and 10 pixels counts times within
        // 1000 ms; shake's 5 gives 200 ms per cycle.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
