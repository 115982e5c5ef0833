/*
 * Matches each received broadcast's action against the battery-changed and boot-completed actions,
 * and in either case returns without starting or changing anything.
 */
package fennotec.lls.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
        }
        String action_boot = "android.intent.action.BOOT_COMPLETED";
        if (intent.getAction().equals(action_boot)) {

        }

    }

}
