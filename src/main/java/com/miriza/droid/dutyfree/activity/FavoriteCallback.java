/*
 * Applies the server's favorite-toggle result to the product screen. The reply's isFavorite value,
 * "0" or "1", sets the heart icon and the activity's isFavorite flag. Either outcome broadcasts
 * account_msg_change with isCollectChange, so the account screen can refresh its favorites count.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.Intent;

import com.miriza.droid.dutyfree.R;
import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

class FavoriteCallback implements ResponseCallback {
    final ProductDetailActivityTmp activity;

    FavoriteCallback(ProductDetailActivityTmp activity) {
        this.activity = activity;
    }
    /**
     * 收藏/取消收藏结果
     */
    @Override
    public void onRespSucc(JSONObject response, String statusCode, String message) {

        // optString returns an empty string when the key is absent, so such a reply matches
        // neither branch and changes nothing. statusCode is not checked here.
        String flag = response.optString("isFavorite");
        if (flag.equals("0")) {
            ToastUtil.show(activity, "取消成功");
            activity.likeButton.setImageResource(R.drawable.like_black);
            activity.isFavorite = false;
            //更新帐号界面我的收藏数量
            Intent intent = new Intent();
            intent.setAction("account_msg_change");
            intent.putExtra("isCollectChange", true);
            activity.context.sendBroadcast(intent);
        } else if (flag.equals("1")) {
            ToastUtil.show(activity, "添加成功");
            activity.likeButton.setImageResource(R.drawable.like_red);
            activity.isFavorite = true;
            //更新帐号界面我的收藏数量
            Intent intent = new Intent();
            intent.setAction("account_msg_change");
            intent.putExtra("isCollectChange", true);
            activity.context.sendBroadcast(intent);
        }

    }

    @Override
    public void onRespError(String statusCode, String message) {
        // Transport errors only show the message and leave the icon and flag as they were.
        ToastUtil.show(activity.context, message);
    }
}
