/*
 * Forwards any click on its view to the cart screen's confirmDelete, ignoring which view fired.
 */
package com.miriza.droid.dutyfree.activity;

import android.view.View;

class ShopCarButtonListener implements View.OnClickListener {
    final ShopCarActivity activity;

    ShopCarButtonListener(ShopCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDelete();
    }
}
