// Stand-in for Easemob's SDK entry: no server; only stores the init flags.
package com.easemob.chat;

import android.content.Context;

/**
 * Chat SDK settings.
 */
public class EMChat {
    private static final EMChat INSTANCE = new EMChat();
    private Context appContext;
    private boolean debugMode;
    private boolean autoLogin = true;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public synchronized void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public synchronized void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
