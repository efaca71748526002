// Stand-in for Easemob's message: chat type and recipient.
package com.easemob.chat;

/**
 * A chat message; new ones are one-to-one.
 */
public class EMMessage {
    public enum ChatType {
        Chat, GroupChat
    }

    ChatType chatType = ChatType.Chat;
    String to;

    public ChatType getChatType() {
        return chatType;
    }

    public String getTo() {
        return to;
    }
}
