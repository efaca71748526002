/*
 * Confirm-button handler of the cart delete dialog. It dismisses confirmDialog and clears the
 * reference, then sends the ids of every item in selectedGoods, joined by commas, to deleteGoods.
 */
package com.miriza.droid.dutyfree.fragment;

import android.view.View;

import com.miriza.droid.dutyfree.bean.GoodsInfo;

/**
 * 确定删除
 */

class ShopCarDeleteConfirmListener implements View.OnClickListener {
    final ShopCarFragment fragment;

    ShopCarDeleteConfirmListener(ShopCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.dismiss();
        fragment.confirmDialog = null;
        StringBuilder sb = new StringBuilder();
        for (GoodsInfo info : fragment.selectedGoods) {
            sb.append(info.getId()).append(",");
        }
        // Removes the trailing separator: for example, ids 12 and 15 build "12,15," and this turns
        // it into "12,15".
        sb.deleteCharAt(sb.lastIndexOf(","));

        fragment.deleteGoods(sb.toString());
    }
}
