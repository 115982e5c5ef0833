/*
 * Stand-in for GhcaJni, the native (JNI) client of the broadband Wi-Fi portal's sign-in server:
 * its library and server can't be had here. It keeps the sign-in state of this process only:
 * login succeeds when the account, password and server address are all given, a QR-code login
 * when the code is given, and logout when signed in; otherwise getConErrorInfo() tells why.
 */
package com.solnezo.MobelWlan;

import android.content.Context;
import android.text.TextUtils;

public class GhcaJni {

	/** Version of this stand-in library, compared with the server's SOVersion by DownLoadSo. */
	private static final int VERSION = 1;

	private static boolean signedIn = false;
	private static String errorInfo = "";

	public static int getVersion() {
		return VERSION;
	}

	public static synchronized int login(String name, String pwd, String clientIp, String serverIp,
			String clientVersion, String osVersion, String band, String baseband, String screen,
			String imei, String phoneNo, Context context) {
		if (TextUtils.isEmpty(serverIp)) {
			errorInfo = "无法连接认证服务器";
			return Login.LOGIN_FAIL_NET_ERROR;
		}
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
			errorInfo = "账号或密码为空";
			return Login.LOGIN_FAIL;
		}
		signedIn = true;
		errorInfo = "";
		return 0;
	}

	public static synchronized int codeLogin(int islogin, String code, String name, String pwd,
			String clientIp, String serverIp, String clientVersion, String osVersion, String band,
			String baseband, String screen, String imei, String phoneNo, Context context) {
		if (TextUtils.isEmpty(code)) {
			errorInfo = "二维码为空";
			return Login.LOGIN_FAIL_QR;
		}
		int res = login(name, pwd, clientIp, serverIp, clientVersion, osVersion, band, baseband,
				screen, imei, phoneNo, context);
		return res == 0 ? Login.LOGIN_SUC_QR : res;
	}

	public static synchronized int logout(String serverIp, Context context) {
		if (!signedIn) {
			errorInfo = "当前未登录";
			return LoginOut.LOGOUT_FAIL;
		}
		signedIn = false;
		errorInfo = "";
		return 0;
	}

	public static String getConErrorInfo() {
		return errorInfo;
	}
}
