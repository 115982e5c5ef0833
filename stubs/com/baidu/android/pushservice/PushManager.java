/* Stand-in for Baidu push (not served by any registry): there is no push server here, so no message, bind or unbind result ever arrives. */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    /** Binding would ask the push server; there is none, so onBind never comes. */
    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void stopWork(Context context) {
    }
}
