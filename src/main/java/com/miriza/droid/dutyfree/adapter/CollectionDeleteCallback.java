/*
 * Handles the server reply to a favorite-removal request sent by GoodsAdapter2.deleteCollection.
 * An error toasts the server's message. A success with code "0" toasts success and posts message
 * what=7, carrying the row position, to the adapter's handler. Any other code toasts failure.
 */
package com.miriza.droid.dutyfree.adapter;

import android.os.Message;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

class CollectionDeleteCallback implements ResponseCallback {
    final GoodsAdapter2 adapter;
    final int position;

    CollectionDeleteCallback(GoodsAdapter2 adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onRespError(String code, String errorMsg)
    {
        ToastUtil.show(adapter.context, errorMsg);
    }

    @Override
    public void onRespSucc(JSONObject jsonObject, String retCode, String retMsg)
    {
        LogUtil.log("JSON", "删除我的收藏 = " + jsonObject.toString());
        if ("0".equals(retCode))
        {
            ToastUtil.show(adapter.context, R.string.delete_success);
            Message message = new Message();
            message.obj = Integer.valueOf(position);
            message.what = 7;
            // obj holds the index captured when the row was bound, so it names the same item only
            // if the goods list has not changed since then.
            adapter.handler.sendMessage(message);
        } else
        {
            ToastUtil.show(adapter.context, R.string.delete_fail);
        }
    }
}
