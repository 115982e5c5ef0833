package com.dalvebex.handtrafficbible.c;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Map;

/**
 * 检查新版本: 带上本应用的版本号; 成功码"10", returnMsg为APKUpgradeInfo的json.
 */
public class CheckVersionTask extends RequestTask<Map<String, Object>> {

	private String versionCode = "0";

	public CheckVersionTask(Context context) {
		super(context);
		try {
			versionCode = String.valueOf(context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			versionCode = "0";
		}
	}

	@Override
	protected Map<String, Object> request() {
		return post("checkVersion", "10", "versionCode", versionCode);
	}
}
