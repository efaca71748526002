// Stand-in for Umeng social's platform enum: only the platforms the app names.
package com.umeng.socialize.bean;

/**
 * Share / sign-in platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA
}
