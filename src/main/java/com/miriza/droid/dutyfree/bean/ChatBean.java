package com.miriza.droid.dutyfree.bean;

/**
 * One chat message as stored in table chat: text, side ("left"/"right") and time.
 */
public class ChatBean {

    private String text;
    private String position;
    private String time;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
