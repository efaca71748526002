// Stand-in for Easemob's chat manager: no server; login, account creation and sending succeed locally.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the logged-in user and the messages it knows by id.
 */
public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Map<String, EMMessage> messages = new HashMap<String, EMMessage>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            currentUser = username;
        }
        callback.onSuccess();
    }

    /** The account is taken to exist at once. */
    public void createAccountOnServer(String username, String password) throws EaseMobException {
    }

    /** Keeps the message under its id, then reports success. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        synchronized (this) {
            messages.put(message.msgId, message);
        }
        callback.onSuccess();
    }

    /** The message kept under this id, or a new empty one-to-one message. */
    public synchronized EMMessage getMessage(String msgId) {
        EMMessage message = messages.get(msgId);
        return message != null ? message : new EMMessage();
    }

    /** No conversations are kept: always empty. */
    public List<EMMessage> getConversation(String username) {
        return Collections.emptyList();
    }
}
