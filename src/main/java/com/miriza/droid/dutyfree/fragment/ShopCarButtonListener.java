/*
 * Forwards any click on the view it is attached to straight to ShopCarFragment.onDeleteClick,
 * without inspecting the clicked view.
 */
package com.miriza.droid.dutyfree.fragment;

import android.view.View;

/**
 * 删除点击
 */

class ShopCarButtonListener implements View.OnClickListener {
    final ShopCarFragment fragment;

    ShopCarButtonListener(ShopCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onDeleteClick();
    }
}
