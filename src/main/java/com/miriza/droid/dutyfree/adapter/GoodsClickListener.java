package com.miriza.droid.dutyfree.adapter;

import android.view.View;

import com.miriza.droid.dutyfree.bean.GoodsInfo;
import com.miriza.droid.dutyfree.util.UserPrefsUtil;

import java.util.LinkedHashMap;

// 删除收藏
class GoodsClickListener implements View.OnClickListener {
    /**
     * Clicking the row's holder area asks to remove this item. The position is fixed when the row
     * is bound.
     */
    final GoodsAdapter2 adapter;
    final int position;

    GoodsClickListener(GoodsAdapter2 goodsadapter1, int i)
    {
        adapter = goodsadapter1;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        LinkedHashMap<String, String> linkedhashmap = new LinkedHashMap<String, String>();
        linkedhashmap.put("goodsId", ((GoodsInfo)adapter.goods.get(position)).getId());
        String s;
        // With no user id, memberId is "0". An empty id is sent unchanged, unlike the
        // TextUtils.isEmpty check in AppStart.
        if (UserPrefsUtil.loadUser(adapter.context).getUserId() == null)
            s = "0";
        else
            s = UserPrefsUtil.loadUser(adapter.context).getUserId();
        linkedhashmap.put("memberId", s);
        adapter.deleteCollection(linkedhashmap, position);
    }
}
