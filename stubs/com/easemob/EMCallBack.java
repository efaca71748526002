// Stand-in for Easemob's callback interface.
package com.easemob;

/**
 * Result of an asynchronous chat call.
 */
public interface EMCallBack {
    void onSuccess();

    void onProgress(int progress, String status);

    void onError(int code, String message);
}
