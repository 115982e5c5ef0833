/*
 * On any broadcast it receives, starts TrafficControlService and then sends a broadcast with the
 * recent-app monitor action; the battery-change and boot-completed checks have empty bodies, so
 * they do not change this.
 */
package fennotec.lls.service.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvebex.handtrafficbible.service.TrafficControlService;

public class StartServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
        {
        }
        String action_boot="android.intent.action.BOOT_COMPLETED";
        if (intent.getAction().equals(action_boot))
        {
        }
        //启动流量检测服务
        Intent intent2 = new Intent(context, TrafficControlService.class);
        context.startService(intent2);
        //启动App切换检测
        Intent i = new Intent();
        i.setAction("fennotec.lls.util.recentapp.startmonitorrecent");
        context.sendBroadcast(i);
    }
}
