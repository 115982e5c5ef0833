/* Stand-in for Tencent's X5 web view (not served by any registry): hands each call on to android.webkit. */
package com.tencent.smtt.sdk;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    private CookieManager() {
    }

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    private static android.webkit.CookieManager cookies() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        cookies().setAcceptCookie(accept);
    }

    public void setAcceptThirdPartyCookies(android.webkit.WebView webView, boolean accept) {
        cookies().setAcceptThirdPartyCookies(webView, accept);
    }

    public void removeSessionCookie() {
        cookies().removeSessionCookies(null);
    }

    public void removeAllCookie() {
        cookies().removeAllCookies(null);
    }

    public void setCookie(String url, String value) {
        cookies().setCookie(url, value);
    }
}
