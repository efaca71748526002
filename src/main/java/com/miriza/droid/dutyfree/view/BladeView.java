/*
 * An index bar that draws a column of labels and turns touches into label selections. onDraw
 * spaces rows textSize + 5 pixels apart, centres the block vertically and stores its top and
 * height; dispatchTouchEvent maps a touch's y back through those stored values to a label index. A
 * new selection notifies the listener and shows a centred popup with the label; lifting clears the
 * selection and posts the dismiss task 800 ms later. The label "热门城市" is drawn as "热" but reported
 * to the listener in full.
 */
package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 自定义A-Z的索引view
 */
public class BladeView extends View {



    public interface OnItemSelectListener {
        void onItemSelected(String key);
    }

    /**
     * setLabels keeps "#" as the first entry, which touches never select.
     */
    String[] labels = new String[]{"#"};
    /**
     * -1 means nothing selected; onDraw highlights the row at this index.
     */
    int selectedIndex = -1;
    Paint paint = new Paint();
    boolean touching = false;
    PopupWindow popup;
    private OnItemSelectListener listener;

    public BladeView(Context context) {
        super(context);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BladeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Both are written in onDraw and read by dispatchTouchEvent. Before the first draw they are
     * zero, and the resulting index falls outside the accepted range, so nothing is selected.
     */
    int topOffset;
    int totalHeight;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(Color.parseColor("#00000000"));
        }
        int height = getHeight();
        int width = getWidth();

        // Each row is textSize + 5 high, as drawn below. For example, 27 labels at size 30 give
        // 945 px, centred vertically.
        totalHeight = (textSize + 5) * labels.length;
        topOffset = (height - totalHeight) / 2;

        for (int i = 0; i < labels.length; i++) {
            // Rewrites the array entry itself, so after the first draw labels holds "热" and
            // notifyItemSelected maps it back.
            if (labels[i].equals("热门城市")) {
                labels[i] = "热";
            }
            paint.setColor(Color.BLACK);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setFakeBoldText(true);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
            }
            float posX = width / 2- paint.measureText(labels[i]) / 2;
            // posY is the text baseline, so label i sits in the band just above topOffset + i *
            // (textSize + 5).
            float posY = topOffset + i * (textSize + 5);
            canvas.drawText(labels[i], posX, posY, paint);
            // Reset clears every paint setting, which is why each attribute is set again for every
            // label.
            paint.reset();
        }

    }

    /**
     * Needs at least one label, since labels[0] is read. When the first isn't "#", a copy with "#"
     * in front replaces the caller's array.
     */
    public void setLabels(String[] labels) {
        this.labels = labels;
        // 确保第一个索引为"#"
        if (!this.labels[0].equals("#")) {
            ArrayList<String> list = new ArrayList<>();
            list.addAll(Arrays.asList(this.labels));
            list.add(0, "#");
            this.labels = new String[list.size()];
            list.toArray(this.labels);
        }
        requestLayout();
    }

    /**
     * 手指触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        // The index is proportional to y. A label is drawn on its row's bottom line, so the row
        // above a label's baseline is its own. For example, topOffset 100, totalHeight 945, 27
        // labels and y 400 give (300 / 945) * 27 + 1 = 9.
        final int item = (int) ((y - topOffset) / totalHeight * labels.length + 1);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // item > 0 skips the "#" row, and only a change of row notifies, so moving within
                // one row fires once.
                if (oldSelectedIndex != item && item > 0 && item < labels.length) {
                    notifyItemSelected(item);
                    selectedIndex = item;
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_UP:

                // The highlight goes at once while the dismiss task only runs 800 ms later.
                touching = false;
                selectedIndex = -1;
                scheduleDismiss();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldSelectedIndex != item && item > 0 && item < labels.length) {
                    notifyItemSelected(item);
                    selectedIndex = item;
                    invalidate();
                }
                break;
        }

        // Returning true keeps the whole gesture with this view, including touches above or below
        // the label block.
        return true;
    }

    private void showPopup(int item) {

        String key = item == 0 ? "#" : labels[item];
        // A dismiss still pending from the last lift would hide the popup during this touch.
        handler.removeCallbacks(dismissTask);
        // Made on first use and reused afterwards, with a fixed 150 by 150 pixel size.
        if (popup == null) {
            popupText = new TextView(getContext());
            popupText.setBackgroundColor(Color.GRAY);
            popupText.setTextColor(Color.CYAN);
            popupText.setTextSize(50f);
            popupText.setGravity(Gravity.CENTER);

            int dm = 150;
            popup = new PopupWindow(popupText, dm, dm);

        }

        popupText.setText(key);
        // A popup already on screen only gets its new text, otherwise it is shown centred on the
        // root view.
        if (popup.isShowing()) {
            popup.update();
        } else {
            popup.showAtLocation(this.getRootView(), Gravity.CENTER, 0, 0);
        }



    }

    /**
     * One task object for the view's lifetime, so removeCallbacks in showPopup cancels the post
     * made by scheduleDismiss.
     */
    Runnable dismissTask = new DismissPopupTask(this);

    private void scheduleDismiss() {
        handler.postDelayed(dismissTask, 800);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Created at construction, so posts run on the looper of the thread that built the view.
     */
    private Handler handler = new Handler();

    private int textSize = 30;
    private TextView popupText;

    private void notifyItemSelected(int item) {
        if (listener != null) {

            // Maps the shortened label back so the listener always gets the full text.
            if (labels[item].equals("热")) {

                listener.onItemSelected("热门城市");

            } else {
                listener.onItemSelected(labels[item]);
            }

            // The popup is shown only when a listener is set.
            showPopup(item);
        }

    }
}
