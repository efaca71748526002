/*
 * Confirms a cart deletion: it closes and clears the activity's deleteDialog, joins the selected
 * goods ids into a comma list and passes that list to deleteGoods.
 */
package com.miriza.droid.dutyfree.activity;

import android.view.View;

import com.miriza.droid.dutyfree.bean.GoodsInfo;

class ShopCarConfirmClickListener implements View.OnClickListener {
    final ShopCarActivity activity;

    ShopCarConfirmClickListener(ShopCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        activity.deleteDialog = null;
        // 拼出已选商品id列表
        StringBuilder goodsIds = new StringBuilder();
        for (GoodsInfo goods : activity.selectedGoods) {
            goodsIds.append(goods.getId());
            goodsIds.append(",");
        }
        // Drops the trailing comma: ids 12 and 7 build "12,7," and become "12,7".
        goodsIds.deleteCharAt(goodsIds.lastIndexOf(","));
        activity.deleteGoods(goodsIds.toString());
    }
}
