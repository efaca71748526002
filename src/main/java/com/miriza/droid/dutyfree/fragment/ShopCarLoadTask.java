/*
 * Reloads ShopCarFragment's cart. It first empties goods and refreshes the adapter so the old rows
 * disappear. It then shows the empty view when no user id is stored, or requests the cart from the
 * server otherwise.
 */
package com.miriza.droid.dutyfree.fragment;

import android.text.TextUtils;

import com.miriza.droid.dutyfree.util.UserPrefsUtil;

/**
 * 加载数据
 */

class ShopCarLoadTask implements Runnable {
    final ShopCarFragment fragment;

    ShopCarLoadTask(ShopCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.goods != null && fragment.goods.size() > 0) {
            fragment.goods.clear();
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }

        // A null or empty user id both count as not logged in, since TextUtils.isEmpty is true for
        // either.
        if (TextUtils.isEmpty(UserPrefsUtil.loadUser(fragment.getActivity()).getUserId())) {
            fragment.updateEmptyView();
        } else {
            fragment.requestGoods();
        }
    }
}
