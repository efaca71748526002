package com.miriza.droid.dutyfree.adapter;

import android.os.Message;
import android.view.View;

/**
 * Reports a row click to the adapter's handler with the row position.
 */
class OrderClickListener implements View.OnClickListener {

    final OrderScheduleAdapter adapter;
    final int position;
  
    OrderClickListener(OrderScheduleAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
       
    }
    @Override
    public void onClick(View v) {
        // The handler must handle what == 4. obj carries the position as a boxed Integer.
        Message msg = new Message();
        msg.obj = position;
        msg.what = 4;
        // the row goes away or closes, so no row stays slid open
        adapter.setSlideState(0);
        adapter.handler.sendMessage(msg);

    }
}
