package fennotec.lls.trafficstats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the traffic statistics alarm and starts TrafficServices, which records the apps' traffic.
 */
public class AlarmReceiver extends BroadcastReceiver {
	public AlarmReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent startIntent = new Intent(context, TrafficServices.class);
		context.startService(startIntent);
	}
}
