package fennotec.lls.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 最近一次定位：取各定位源中最新的已知位置，没有或无权限时为 null
 */
public class LocationUtil {

    private static LocationUtil instance;
    private final LocationManager locationManager;

    private LocationUtil(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtil(context);
        }
        return instance;
    }

    public Location getLocation() {
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue;
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
