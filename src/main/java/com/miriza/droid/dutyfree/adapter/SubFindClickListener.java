/*
 * Click handler that opens MoreProductActivity for one sub-find entry, passing its id and name as
 * "subFindId" and "subFindName" extras.
 */
package com.miriza.droid.dutyfree.adapter;

import android.content.Intent;
import android.view.View;

import com.miriza.droid.dutyfree.activity.MoreProductActivity;

class SubFindClickListener implements View.OnClickListener {
    final SubFindAdapter owner;
    final int position;

    SubFindClickListener(SubFindAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The entry is read from the adapter's items at click time, so an updateData between bind
        // and tap changes which entry is opened.
        intent.putExtra("subFindId", owner.items.get(position).getSubFindId());
        intent.putExtra("subFindName", owner.items.get(position).getSubFindName());
        intent.setClass(owner.context, MoreProductActivity.class);
        owner.context.startActivity(intent);
    }
}
