/*
 * Updates ContactActivity's chat after a send, on the thread this handler is bound to. Message 8
 * builds a right-side ChatBean from the current input text and time, stores it through
 * chatManager, appends it to chatList, clears the input and refreshes the list. Message 9 only
 * clears the input.
 */
package com.miriza.droid.dutyfree.activity;

import android.os.Handler;
import android.os.Message;

import com.miriza.droid.dutyfree.bean.ChatBean;
import com.miriza.droid.dutyfree.util.TimeUtil;

class ChatMessageHandler extends Handler {
    final ContactActivity activity;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so it must be
     * created on the UI thread to touch views.
     */
    ChatMessageHandler(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8:
                ChatBean right = new ChatBean();
                right.setPosition("right");
                // The text is read before the input is cleared below, so reversing these steps
                // would store an empty message.
                right.setText(activity.messageInput.getText().toString());
                right.setTime(TimeUtil.nowTime());
                activity.chatManager.insert(right);
                activity.chatList.add(right);
                activity.messageInput.setText("");
                activity.refreshChatList();
                break;
            case 9:
                activity.messageInput.setText("");
                break;
        }
        super.handleMessage(msg);
    }
}
