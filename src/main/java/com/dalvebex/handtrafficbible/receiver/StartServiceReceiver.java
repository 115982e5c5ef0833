/*
 * Starts three of the app's services on every broadcast it receives. The two action checks have
 * empty bodies, so the same starts run for any action. Each Intent names its service by action
 * string and is limited by setPackage to this app's package.
 */
package com.dalvebex.handtrafficbible.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {

		}
		if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {

		}

		Intent mainService = new Intent(
				"com.dalvebex.handtrafficbible.service.MainService").setPackage(context.getPackageName());
		Intent downIndexImageService = new Intent(
				"com.dalvebex.handtrafficbible.service.DownIndexImageService").setPackage(context.getPackageName());
		Intent trafficControlService = new Intent(
				"com.dalvebex.handtrafficbible.service.TrafficControlService").setPackage(context.getPackageName());
		// The services are started in this fixed order: main, index image download, then traffic
		// control.
		context.startService(mainService);
		context.startService(downIndexImageService);
		context.startService(trafficControlService);
	}

}
