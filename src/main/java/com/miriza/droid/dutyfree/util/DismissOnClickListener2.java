/*
 * A click listener that dismisses the popup window given to its constructor each time its view is
 * clicked.
 */
package com.miriza.droid.dutyfree.util;

import android.view.View;
import android.widget.PopupWindow;

final class DismissOnClickListener2 implements View.OnClickListener {
	final PopupWindow popupWindow;

	DismissOnClickListener2(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}

}
