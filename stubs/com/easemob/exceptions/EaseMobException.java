// Stand-in for Easemob's exception: an error code and a message.
package com.easemob.exceptions;

/**
 * Thrown by the chat calls of a real server (the stand-in never throws it).
 */
public class EaseMobException extends Exception {
    private final int errorCode;

    public EaseMobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
