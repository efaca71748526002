// Stand-in for Umeng social's service factory: one local service per descriptor.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the same UMSocialService for the same descriptor ("com.umeng.share", "com.umeng.login").
 */
public class UMServiceFactory {
    private static final Map<String, UMSocialService> SERVICES = new HashMap<String, UMSocialService>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = SERVICES.get(descriptor);
        if (service == null) {
            service = new UMSocialService();
            SERVICES.put(descriptor, service);
        }
        return service;
    }
}
