/*
 * Shows the agreement error on the register form while the agreement box is unchecked and hides it
 * once checked. INVISIBLE keeps its space so the layout does not shift.
 */
package com.miriza.droid.dutyfree.activity;

import android.view.View;
import android.widget.CompoundButton;

class RegisterHintToggleListener implements
        CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterHintToggleListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.agreementError.setVisibility(View.INVISIBLE);
        } else {
            activity.agreementError.setVisibility(View.VISIBLE);
        }
    }
}
