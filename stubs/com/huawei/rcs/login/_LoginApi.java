package com.huawei.rcs.login;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

import android.app.Application;
import android.content.Context;

/** The SDK's login internals. */
public class _LoginApi {
    /** Set by LoginApi.init. */
    public static Context mContext;

    /** No SIM (AKA) registration is made, so there is no login id (0); no account is saved to clear. */
    public static int getLoginId() {
        return 0;
    }

    public static void clearUserCfg() {
    }

    /** mContext, or, when the app never called LoginApi.init, the running application. */
    public static Context context() {
        if (mContext == null) {
            try {
                mContext = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return mContext;
    }
}
