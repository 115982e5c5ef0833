package fennotec.lls.trafficstats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives an alarm broadcast. It only builds an intent aimed at TrafficServices from the given
 * context.
 */
public class AlarmReceiver extends BroadcastReceiver {
	public AlarmReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is built here and not used further in this method.
		Intent startIntent = new Intent(context, TrafficServices.class);
	}
}
