package com.dalvebex.handtrafficbible.d;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用的版本信息.
 */
public class VersionUtil {

	private final Context context;

	public VersionUtil(Context context) {
		this.context = context;
	}

	/** {版本号, 版本名}. */
	public String[] getVersionInfo() throws PackageManager.NameNotFoundException {
		PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		return new String[] { String.valueOf(info.versionCode), info.versionName };
	}
}
