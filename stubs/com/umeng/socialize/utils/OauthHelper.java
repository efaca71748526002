// Stand-in for Umeng social's OAuth state: the platforms authorized by doOauthVerify in this process.
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

/**
 * Kept in memory only; reset() forgets every authorization (for tests).
 */
public class OauthHelper {
    private static final Set<SHARE_MEDIA> AUTHENTICATED = EnumSet.noneOf(SHARE_MEDIA.class);

    public static synchronized boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
        return AUTHENTICATED.contains(platform);
    }

    /** Called by UMSocialService when OAuth completes. */
    public static synchronized void setAuthenticated(SHARE_MEDIA platform) {
        AUTHENTICATED.add(platform);
    }

    public static synchronized void reset() {
        AUTHENTICATED.clear();
    }
}
