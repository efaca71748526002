/*
 * Click handler for a cart row's plus button that asks the owning adapter to raise that row's
 * quantity by one.
 */
package com.miriza.droid.dutyfree.adapter;

import android.view.View;

class CartPlusListener implements View.OnClickListener {
    final GoodsCartAdapter owner;
    final int position;

    CartPlusListener(GoodsCartAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Relies on the button's direct parent view carrying the row's CartViewHolder as its tag.
        owner.changeQuantity(position, 1, (GoodsCartAdapter.CartViewHolder) ((View) view.getParent()).getTag());
    }
}
