package com.huawei.sci;

/*
 * Stand-in for the Huawei RCS engine (com.huawei.sci), a calling device and server that cannot be had:
 * only the members that the app calls; it signs in only the accounts that the app's server opened (SciLogin).
 */

import java.util.HashMap;
import java.util.Map;

/**
 * Registering with the calling service. The service keeps the accounts that the operator opened (the
 * app's server stand-in, openAccount): user name and password. A login with them signs this device in;
 * any other is refused as authentication failed.
 */
public class SciLogin {
    /** The engine's reasons: signed in, and authentication failed (NtyUserStatusChanged maps them). */
    public static final int REASON_OK = 0;
    public static final int REASON_AUTH_FAILED = 3;
    private static final Map<String, String> accounts = new HashMap<String, String>();
    /** The user signed in on this device, or null. */
    private static String user;

    /** Opens an account with the service, or gives an open one a new password. */
    public static synchronized void openAccount(String userName, String password) {
        accounts.put(userName, password);
    }

    /** Signs userName in when its password is the account's (REASON_OK); else it stays signed out. */
    public static synchronized int login(String userName, String password) {
        if (userName == null || password == null || !password.equals(accounts.get(userName))) {
            return REASON_AUTH_FAILED;
        }
        user = userName;
        return REASON_OK;
    }

    /** Whether a user is signed in on this device (a call needs it). */
    public static synchronized boolean isSignedIn() {
        return user != null;
    }

    /** Signs the device out: whether anyone was signed in. */
    public static synchronized boolean logout() {
        boolean signedIn = user != null;
        user = null;
        return signedIn;
    }

    /** There is no registration in progress to answer: always 1 (failed). */
    public static int sendAkaAuthResponse(int result, byte[] res, byte[] auts) {
        return 1;
    }
}
