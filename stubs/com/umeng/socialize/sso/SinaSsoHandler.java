// Stand-in for Umeng social's Sina Weibo SSO handler: a fixed request code, no SSO.
package com.umeng.socialize.sso;

/**
 * Sina Weibo SSO handler.
 */
public class SinaSsoHandler extends UMSsoHandler {
    public static final int REQUEST_CODE = 5650;

    public SinaSsoHandler() {
        super(REQUEST_CODE);
    }
}
