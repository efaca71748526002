/*
 * An image view that pans its drawable sideways by shifting the canvas one pixel per handler
 * message. init sizes the drawable from the display: four thirds of the screen width wide and the
 * screen height high. startSlide resets the offset and starts a self-reposting message loop. In
 * left or right mode each message moves the offset or, at a bound, flips the mode, then redraws
 * and posts the next message. Offset, mode and sizes are static, so every instance shares them.
 */
package com.miriza.droid.dutyfree.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * 自定义图片自动左右滑动效果
 */
public class AutoSlideImageView extends ImageView {
    public static final String TAG = "AutoSlideImageView";
    static final int MODE_LEFT = 0x01;
    static final int MODE_RIGHT = 0x02;
    static final int MODE_STOP = 0x03;
    /**
     * Static like the sizes below; 0 matches no mode, so messages move nothing until a mode is
     * set.
     */
    private static int slideMode = 0;
    private Context context;
    private Drawable drawable;
    /**
     * Horizontal canvas shift in pixels, read by onDraw and changed only by the handler and
     * startSlide.
     */
    private static int offsetX = 0;
    private static int screenWidth = 0;
    private static int imageWidth = 0;
    private static int screenHeight = 0;

    private SlideHandler handler;

    public AutoSlideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public AutoSlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display dis = wm.getDefaultDisplay();

        // Example: a 1080-pixel-wide display gives a drawable 1440 wide, 360 wider than the
        // screen.
        imageWidth = dis.getWidth() * 4 / 3;
        screenWidth = dis.getWidth();
        screenHeight = dis.getHeight();
        // Captured once at construction; startSlide and onDraw use this reference.
        drawable = this.getDrawable();

        handler = new SlideHandler();
    }

    public void stopSlide() {
        // Each message only repeats by posting the next one, so removing the pending ones ends the
        // loop.
        handler.removeCallbacksAndMessages(null);
    }

    public void startSlide() {
        offsetX = 0;
        drawable.setBounds(0, 0, imageWidth, screenHeight);
        invalidate();

        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0x01, 1);
        slideMode = MODE_LEFT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No save or restore surrounds the translation, so it also applies to super.onDraw.
        canvas.translate(offsetX, 0);
        drawable.draw(canvas);
        super.onDraw(canvas);
    }

    public void setSlideMode(int mode) {
        // Clearing pending messages before reposting keeps a single loop running; an unknown mode
        // keeps the current one but still restarts the loop.
        handler.removeCallbacksAndMessages(null);
        switch (mode) {
            case MODE_LEFT:
                slideMode = MODE_LEFT;
                break;

            case MODE_RIGHT:
                slideMode = MODE_RIGHT;
                break;

            case MODE_STOP:
                slideMode = MODE_STOP;
                break;

            default:
                break;
        }

        handler.sendEmptyMessageDelayed(0x01, 1);
    }

    public class SlideHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (slideMode) {
                case MODE_LEFT:
                    // Example: with a 1080 screen the bound is 20 + 270 - 720 = -430, so offsetX
                    // falls to -431 and the next message flips to right.
                    if (offsetX >= 20 + screenWidth / 4 - imageWidth / 2) {
                        offsetX--;
                    } else {
                        slideMode = MODE_RIGHT;
                    }

                    break;

                case MODE_RIGHT:
                    // Example: with a 1080 screen the bound is 720 - 540 - 10 = 170, so offsetX
                    // climbs to 170 and the next message flips to left.
                    if (offsetX < imageWidth / 2 - screenWidth / 2 - 10) {
                        offsetX++;
                    } else {
                        slideMode = MODE_LEFT;
                    }

                    break;
            }

            // Redraws and reposts in every mode, stop included, so only stopSlide or
            // setSlideMode's clearing ends a pending message.
            AutoSlideImageView.this.invalidate();
            AutoSlideImageView.this.handler.sendEmptyMessageDelayed(0x01, 1);
        }
    }
}
