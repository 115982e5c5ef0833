package fennotec.lls.trafficstats;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import fennotec.lls.util.TrafficUtil;

/**
 * Records the apps' traffic since the last run (TrafficUtil) on a worker thread, then stops.
 */
public class TrafficServices extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new TrafficUtil(getApplicationContext()).updateTraffic();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }
}
