/*
 * Handles the server's answer to a cart quantity change sent by GoodsCartAdapter. It re-enables
 * the tapped row's plus and minus buttons. On success it posts the new quantity to the adapter's
 * Handler; otherwise it shows the server's message as a toast.
 */
package com.miriza.droid.dutyfree.adapter;

import android.os.Bundle;
import android.os.Message;

import com.miriza.droid.dutyfree.net.ResponseCallback;
import com.miriza.droid.dutyfree.util.LogUtil;
import com.miriza.droid.dutyfree.util.ToastUtil;

import org.json.JSONObject;

class CartUpdateCallback implements ResponseCallback {
    /**
     * The position, quantity and row are fixed when the request is sent, so the success message
     * reports the quantity that was requested, not one read from the response.
     */
    final GoodsCartAdapter owner;
    final int position;
    final int quantity;
    final GoodsCartAdapter.CartViewHolder row;

    CartUpdateCallback(GoodsCartAdapter owner, int position, int quantity, GoodsCartAdapter.CartViewHolder row) {
        this.owner = owner;
        this.position = position;
        this.quantity = quantity;
        this.row = row;
    }

    @Override
    public void onRespSucc(JSONObject jsonObject, String retCode, String retMsg) {
        LogUtil.log("JSON", "增减商品 = " + jsonObject.toString());
        // Only "0" counts as success. The tapped row's buttons are enabled again either way.
        row.plusButton.setEnabled(true);
        row.minusButton.setEnabled(true);
        if ("0".equals(retCode)) {
            // Message what 18 carries the row position under "position" and the new count under
            // "num"; the adapter's goods list is not changed here.
            Message msg = new Message();
            msg.what = 18;
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("num", quantity);
            msg.setData(bundle);
            owner.handler.sendMessage(msg);
            return;
        }
        ToastUtil.showShortToast(owner.context, retMsg);
    }

    @Override
    public void onRespError(String code, String errorMsg) {
        row.plusButton.setEnabled(true);
        row.minusButton.setEnabled(true);
        ToastUtil.showShortToast(owner.context, errorMsg);
    }
}
