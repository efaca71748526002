/*
 * Callback interface that hands a single String result back to the caller.
 */
package com.miriza.droid.dutyfree.callback;

public interface StringCallback {

    /**
     * 返回String
     */
    void onResult(String result);
}
