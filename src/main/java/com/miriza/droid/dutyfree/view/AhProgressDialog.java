/*
 * Builds a loading dialog through the static create factory, which stores the newest dialog in a
 * shared static field. Whenever window focus changes, the dialog starts the frame animation on its
 * loading image's background. setMessage writes into the layout's message text view through that
 * shared field. Build dialogs with create, because the animation is skipped while the field is
 * still null and the setters act on the field rather than on the dialog they are called on.
 */
package com.miriza.droid.dutyfree.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriza.droid.dutyfree.R;

/**
 * 自定义ProgressDialog 加载数据时候显示的对话框
 */

public class AhProgressDialog extends Dialog {
    /**
     * Each create call replaces this; all dialogs share it.
     */
    private static AhProgressDialog instance = null;
    private Context context = null;



    public AhProgressDialog(Context context) {
        super(context);
        this.context = context;
    }


    public AhProgressDialog(Context context, int theme) {
        super(context, theme);
    }



    public static AhProgressDialog create(Context context) {
        instance = new AhProgressDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.customprogressdialog);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.setCanceledOnTouchOutside(false);
        return instance;
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // The field is static, so this only checks that create has run at least once, not that
        // this dialog came from it.
        if (instance == null) {
            return;
        }

        // The cast requires the layout's loading image to have an AnimationDrawable background;
        // any other drawable throws ClassCastException here.
        ImageView loadingImageView = (ImageView) this
                .findViewById(R.id.loadingImageView);

        // 获取ImageView上的动画背景
        AnimationDrawable spinner = (AnimationDrawable) loadingImageView
                .getBackground();

        // 开始动画
        spinner.start();
    }





    public AhProgressDialog setTitle(String strTitle) {
        return instance;
    }

    /**
     * Looks the message view up in the dialog held by create and returns that dialog for chaining;
     * a layout without the view leaves the text unchanged.
     */
    public AhProgressDialog setMessage(String strMessage) {
        TextView tvMsg = (TextView) instance
                .findViewById(R.id.id_tv_loadingmsg);

        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }

        return instance;
    }
}
