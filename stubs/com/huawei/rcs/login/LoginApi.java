package com.huawei.rcs.login;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

import android.content.Context;
import android.util.Log;

import com.huawei.rcs.login.ntyhandler.NtyUserStatusChanged;
import com.huawei.sci.SciLogin;
import com.huawei.sci.SciXBuffer;

import java.net.URLDecoder;

/**
 * Logging in to the calling service (the engine's SciLogin). The app hands in the password URL-encoded.
 * Each change of the login status comes back as the engine's notification (field 102 the status: 1
 * connected, 0 idle; 103 the engine's reason), which NtyUserStatusChanged turns into the status broadcast:
 * "connected", or "disconnected" with the reason (0, authentication failed; 8, logged out). No account
 * is saved on the phone.
 */
public class LoginApi {
    public static final String EVENT_LOGIN_STATUS_CHANGED = "com.huawei.rcs.login.STATUS_CHANGED";
    /** The engine's reason for a logout that the user asked for. */
    private static final int REASON_USER_CANCEL = 6;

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
        String password;
        try {
            password = URLDecoder.decode(userInfo.password, "UTF-8");
        } catch (Exception e) {
            password = null;
        }
        int reason = SciLogin.login(userInfo == null ? null : userInfo.username, password);
        Log.d(TAG, "login " + (userInfo == null ? null : userInfo.username) + ": reason " + reason);
        notifyStatus(reason == SciLogin.REASON_OK ? 1 : 0, reason);
    }

    public static void logout() {
        if (SciLogin.logout()) {
            notifyStatus(0, REASON_USER_CANCEL);
        }
    }

    private static void notifyStatus(int status, int reason) {
        Context context = _LoginApi.context();
        if (context != null) {
            new NtyUserStatusChanged(context).onReceive(SciXBuffer.create(102, status, 103, reason));
        }
    }
}
