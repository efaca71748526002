// Stand-in for Umeng social's SSO handler: a request code and a callback that does nothing.
package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Registered on a SocializeConfig under its request code.
 */
public abstract class UMSsoHandler {
    private final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** No SSO activity is ever started, so there is nothing to finish. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
