/*
 * Logs a debug line when the shutdown broadcast arrives; it does nothing else.
 */
package fennotec.lls.trafficstats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

//关机广播
public class ShutDownReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("ShutDownReceiver", "关机广播");
	}
}
