package com.huawei.rcs.login;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. No login succeeds; a call placed goes through CallApi's states.
 */

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

/**
 * Logging in to the calling service. The service can't be reached: login answers with the
 * status broadcast "disconnected" (new_status 2) and reason 1 (connection error), and as no login
 * ever succeeds no account is saved.
 */
public class LoginApi {
    public static final String EVENT_LOGIN_STATUS_CHANGED = "com.huawei.rcs.login.STATUS_CHANGED";
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DISCONNECTED = 2;
    public static final int REASON_CONNECT_ERR = 1;

    private static final String TAG = "LoginApi";

    public static void init(Context context, String uiVersion) {
        _LoginApi.mContext = context.getApplicationContext();
        Log.d(TAG, "init " + uiVersion);
    }

    public static void close() {
        Log.d(TAG, "close");
    }

    public static String getLastUserName() {
        return "";
    }

    public static UserInfo getUserInfo(String userName) {
        return null;
    }

    public static LoginCfg getLoginCfg(String userName) {
        return null;
    }

    public static void setCurrentUserLoginCfg(LoginCfg loginCfg) {
    }

    public static void login(UserInfo userInfo, LoginCfg loginCfg) {
        Log.d(TAG, "login " + (userInfo == null ? null : userInfo.username) + ": server not reachable");
        Context context = _LoginApi.context();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(EVENT_LOGIN_STATUS_CHANGED);
        intent.putExtra("old_status", STATUS_IDLE);
        intent.putExtra("new_status", STATUS_DISCONNECTED);
        intent.putExtra("reason", REASON_CONNECT_ERR);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Not logged in: there is nothing to log out from. */
    public static void logout() {
        Log.d(TAG, "logout: not logged in");
    }
}
