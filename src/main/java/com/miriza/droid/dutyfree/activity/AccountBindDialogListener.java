/*
 * Dialog button handler that holds the five third-party account values given at construction and,
 * when its button is pressed, passes them unchanged to AccountInfoActivity.mergeThirdParty,
 * whatever the button id.
 */
package com.miriza.droid.dutyfree.activity;

import android.content.DialogInterface;

class AccountBindDialogListener implements DialogInterface.OnClickListener {
    final AccountInfoActivity activity;
    final String usid;
    final String image;
    final String nickName;
    final String bindSource;
    final String unionid;

    AccountBindDialogListener(AccountInfoActivity activity, String usid, String image, String nickName, String bindSource, String unionid) {
        this.activity = activity;
        this.usid = usid;
        this.image = image;
        this.nickName = nickName;
        this.bindSource = bindSource;
        this.unionid = unionid;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.mergeThirdParty(usid, image, nickName, bindSource, unionid);
    }
}
