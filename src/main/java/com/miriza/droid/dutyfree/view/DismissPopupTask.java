/*
 * Runnable that holds its BladeView. run hides that view's popup and does nothing when the popup
 * field is null.
 */
package com.miriza.droid.dutyfree.view;

/**
 * 隐藏BladeView的字母弹窗（抬手800ms后执行）
 */
final class DismissPopupTask implements Runnable {

    final BladeView bladeView;

    DismissPopupTask(BladeView bladeView) {
        this.bladeView = bladeView;
    }

    @Override
    public void run() {
        if (bladeView.popup != null) {
            bladeView.popup.dismiss();
        }
    }
}
