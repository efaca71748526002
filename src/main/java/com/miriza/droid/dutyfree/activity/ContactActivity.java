/*
 * Shows the stored chat history and sends typed text to the customer-service account through the
 * chat SDK. The SDK's success or failure callback posts code 8 or 9 to ChatMessageHandler rather
 * than updating views directly. chatManager stays open for the life of the screen and is closed in
 * onDestroy.
 */
package com.miriza.droid.dutyfree.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.adapter.ChatAdapter;
import com.miriza.droid.dutyfree.base.BaseActivity;
import com.miriza.droid.dutyfree.bean.ChatBean;
import com.miriza.droid.dutyfree.db.ChatManager;

import java.util.List;

/**
 * 联系客服: the conversation kept in the chat table; sent text goes to the customer-service
 * account, and ChatMessageHandler adds it to the list (message 8) or clears the input (9).
 */
public class ContactActivity extends BaseActivity implements View.OnClickListener, EMCallBack {

    /** 客服账号 */
    static final String SERVICE_USER = "dutyfree_service";

    EditText messageInput;
    ChatManager chatManager;
    List<ChatBean> chatList;
    private ChatAdapter chatAdapter;
    /**
     * The SDK callbacks below only post message codes to this handler. ChatMessageHandler then
     * does the view work.
     */
    private final Handler chatHandler = new ChatMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        initSimpleTitleBar(getResources().getString(R.string.label_contact_service));
        messageInput = (EditText) findViewById(R.id.contact_input);
        findViewById(R.id.contact_send).setOnClickListener(this);
        chatManager = new ChatManager(this);
        // The adapter is given this same list, and refreshChatList passes it again after it
        // changes.
        chatList = chatManager.getAll();
        chatAdapter = new ChatAdapter(chatList, this);
        ((ListView) findViewById(R.id.contact_list)).setAdapter(chatAdapter);
    }

    void refreshChatList() {
        chatAdapter.updateData(chatList);
    }

    @Override
    public void onClick(View v) {
        String text = messageInput.getText().toString();
        // Empty input is ignored. The text field is not cleared here, because clearing is left to
        // the handler's code 9.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setReceipt(SERVICE_USER);
        // The activity is passed as the EMCallBack, so onSuccess or onError runs when sending
        // finishes.
        EMChatManager.getInstance().sendMessage(message, this);
    }

    @Override
    public void onSuccess() {
        chatHandler.sendEmptyMessage(8);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String message) {
        chatHandler.sendEmptyMessage(9);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The chat database helper is closed here, so nothing may use chatManager after onDestroy.
        chatManager.close();
    }
}
