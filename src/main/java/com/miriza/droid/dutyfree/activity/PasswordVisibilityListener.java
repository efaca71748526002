/*
 * Toggles whether the bound password field shows its text as typed or masked, driven by a compound
 * button.
 */
package com.miriza.droid.dutyfree.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

class PasswordVisibilityListener implements
        CompoundButton.OnCheckedChangeListener {
    final EditText passwordEdit;

    PasswordVisibilityListener(EditText passwordEdit) {
        this.passwordEdit = passwordEdit;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checked swaps in the transformation that leaves characters visible; unchecked
            // restores the dot-masking one.
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            passwordEdit
                    .setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
