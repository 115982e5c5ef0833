/* Stand-in for Tencent's X5 web view (not served by any registry): hands each call on to android.webkit. */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
