// Stand-in for android-wheel's click listener.
package com.data.wheel.widget;

/**
 * Called when an item of the wheel is tapped.
 */
public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
