/*
 * Click listener that removes a favorite. It takes goodsId from the item at the bound position and
 * memberId from the saved user, then hands both to GoodsAdapter2.deleteCollection.
 */
package com.miriza.droid.dutyfree.adapter;

import android.view.View;

import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import java.util.LinkedHashMap;

// 删除收藏
class GoodsClickListener implements View.OnClickListener {
    final GoodsAdapter2 adapter;
    final int position;

    GoodsClickListener(GoodsAdapter2 adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("goodsId", adapter.goods.get(position).getId());
        String memberId;
        // A null user id is sent as "0", but an empty one is passed through, unlike AppStart,
        // which maps both null and empty to "0". The user is loaded twice: once for the check and
        // once for the value.
        if (UserPrefsUtil.loadUser(adapter.context).getUserId() == null)
            memberId = "0";
        else
            memberId = UserPrefsUtil.loadUser(adapter.context).getUserId();
        params.put("memberId", memberId);
        adapter.deleteCollection(params, position);
    }
}
