package com.miriza.droid.dutyfree.net;

import org.json.JSONObject;

/**
 * 网络请求回调
 */
public interface ResponseCallback {
    /**
     * 返回成功
     */
    public void onRespSucc(JSONObject response, String code, String message);

    /**
     * 返回错误
     */
    public void onRespError(String code, String message);
}
