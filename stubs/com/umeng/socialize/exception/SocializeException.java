// Stand-in for Umeng social's exception: an error code and a message.
package com.umeng.socialize.exception;

/**
 * Passed to UMAuthListener.onError (the stand-in never fails).
 */
public class SocializeException extends Exception {
    private final int errorCode;

    public SocializeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
