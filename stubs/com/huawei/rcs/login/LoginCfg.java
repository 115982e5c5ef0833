package com.huawei.rcs.login;

/*
 * Stand-in for the Huawei RCS SDK's Java layer over its engine (com.huawei.sci, com.huawei.usp), which
 * cannot be had: only the members that the app calls. Logins are SciLogin's; a call placed goes through CallApi's states.
 */

/** How an account logs in. */
public class LoginCfg {
    public boolean isAutoLogin;
    public boolean isVerified;
}
