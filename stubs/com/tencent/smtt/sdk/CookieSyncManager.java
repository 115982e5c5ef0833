/* Stand-in for Tencent's X5 web view (not served by any registry): hands each call on to android.webkit. */
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
    private static final CookieSyncManager INSTANCE = new CookieSyncManager();

    private CookieSyncManager() {
    }

    public static CookieSyncManager createInstance(Context context) {
        return INSTANCE;
    }

    public static CookieSyncManager getInstance() {
        return INSTANCE;
    }

    /** Writes the cookies to storage at once. */
    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
