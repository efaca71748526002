/*
 * Makes a tapped wheel entry the wheel's current item. Passing true animates the scroll to that
 * entry instead of jumping. The fragment reference is kept but not used.
 */
package com.miriza.droid.dutyfree.fragment;

import com.data.wheel.widget.OnWheelClickedListener;
import com.data.wheel.widget.WheelView;

/**
 * 点击滚轮条目时滚动到该条目
 */

class DataWheelScrollListener implements OnWheelClickedListener {
    final DataWheelFragment fragment;

    DataWheelScrollListener(DataWheelFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 将点击的条目设为当前项（带动画）
     *
     * @param wheel 滚轮
     * @param itemIndex 条目位置
     */
    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        wheel.setCurrentItem(itemIndex, true);
    }
}
