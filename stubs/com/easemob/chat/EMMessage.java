// Stand-in for Easemob's message: chat type, recipient, and the text body of a message to send.
package com.easemob.chat;

import java.util.UUID;

/**
 * A chat message; new ones are one-to-one.
 */
public class EMMessage {
    public enum ChatType {
        Chat, GroupChat
    }

    public enum Type {
        TXT
    }

    ChatType chatType = ChatType.Chat;
    String to;
    String msgId = UUID.randomUUID().toString();
    TextMessageBody body;

    /** A new message to send, with its own id. */
    public static EMMessage createSendMessage(Type type) {
        return new EMMessage();
    }

    public void addBody(TextMessageBody body) {
        this.body = body;
    }

    /** The user that receives the message. */
    public void setReceipt(String username) {
        to = username;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getTo() {
        return to;
    }
}
