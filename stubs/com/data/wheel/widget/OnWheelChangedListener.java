// Stand-in for android-wheel's change listener.
package com.data.wheel.widget;

/**
 * Called on every change of the current item.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
