/*
 * Builds the whole dialog layout in code inside the constructor, so nothing is inflated. A white
 * vertical container holds the padded message and, below it, a row with the cancel and confirm
 * buttons. Sizes are given in dp and converted through the screen density.
 */
package com.miriza.droid.dutyfree.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：提示文字，"取消"关闭对话框，"确定"交给调用方的监听（由监听自己关闭对话框）。
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String message, View.OnClickListener onConfirm) {
        super(context);
        // Android requires this call before setContentView and throws if content is already set,
        // so it must stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 24dp to pixels. At density 2.0 the message gets 48px of padding on every side.
        int pad = (int) (24 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (280 * density));

        TextView messageText = new TextView(context);
        messageText.setText(message);
        messageText.setTextSize(16);
        messageText.setTextColor(0xff333333);
        messageText.setGravity(Gravity.CENTER);
        messageText.setPadding(pad, pad, pad, pad);
        root.addView(messageText, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout buttons = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button okButton = new Button(context);
        okButton.setText("确定");
        okButton.setOnClickListener(onConfirm);
        // Both buttons get width 0 and weight 1, which splits the row evenly whatever their text
        // length.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        setContentView(root);
    }
}
