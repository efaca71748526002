/*
 * Click listener for a coupon row that posts message what=2, carrying the row's position, to
 * CouponsAdapter's handler; the owner of that handler decides what the click does.
 */
package com.miriza.droid.dutyfree.adapter;

import android.os.Message;
import android.view.View;

class CouponClickListener implements View.OnClickListener {
    final CouponsAdapter adapter;
    final int position;

    CouponClickListener(CouponsAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        Message message = new Message();
        message.what = 2;
        message.obj = Integer.valueOf(position);
        adapter.handler.sendMessage(message);
    }
}
