/*
 * Whenever a wheel it is attached to changes value, asks DataWheelFragment to refresh its date
 * through updateDate.
 */
package com.miriza.droid.dutyfree.fragment;

import com.data.wheel.widget.OnWheelChangedListener;
import com.data.wheel.widget.WheelView;

/**
 * 滚轮数值变化时刷新日期
 */

class DataWheelChangedListener implements OnWheelChangedListener {
    final DataWheelFragment fragment;

    DataWheelChangedListener(DataWheelFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 日期变化监听
     *
     * @param wheel  滚轮
     * @param oldVal 原值
     * @param newVal 新值
     */
    @Override
    public void onChanged(WheelView wheel, int oldVal, int newVal) {
        // Passes the fragment's own year, month and day fields rather than the changed wheel or
        // oldVal and newVal, so which wheel moved makes no difference here.
        fragment.updateDate(fragment.year, fragment.month, fragment.day);
    }
}
