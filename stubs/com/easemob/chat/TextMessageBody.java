// Stand-in for Easemob's text message body.
package com.easemob.chat;

/**
 * The text of a chat message.
 */
public class TextMessageBody {
    final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }
}
