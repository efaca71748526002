/*
 * Click handler on a cart row's image that posts a selection request for that row to the cart
 * adapter's Handler. The flag changeSelect is false when the row's goods are already in the
 * selected list and true otherwise.
 */
package com.miriza.droid.dutyfree.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class CartSelectListener implements View.OnClickListener {
    final GoodsCartAdapter owner;
    final int position;

    CartSelectListener(GoodsCartAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The selected list is left untouched here; only the message, with what 17, the position
        // and the flag, carries the request.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        msg.what = 17;
        if (owner.selectedList.contains(owner.goodsList.get(position))) {
            bundle.putBoolean("changeSelect", false);
            msg.setData(bundle);
            owner.handler.sendMessage(msg);
        } else {
            bundle.putBoolean("changeSelect", true);
            msg.setData(bundle);
            owner.handler.sendMessage(msg);
        }
    }
}
