/*
 * On any broadcast it receives, asks ConnectivityManager for the mobile and Wi-Fi network info and
 * logs at error level whether either one is connected.
 */
package fennotec.lls.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fennotec.lls.util.LogUtils;

public class WiFiStateReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager conMan = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo gprs = conMan
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = conMan
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Mobile data counts as connected too. getNetworkInfo returns null for a network type the
		// device lacks, hence the null checks.
		if ((gprs != null && gprs.isConnected()) || (wifi != null && wifi.isConnected())) {
			LogUtils.e("msg", "wifi已连接");
		} else {
			LogUtils.e("msg", "wifi已断开");
		}
	}
}
