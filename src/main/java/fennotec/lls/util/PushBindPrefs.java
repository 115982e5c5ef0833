package fennotec.lls.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The push binding: whether the device is bound, and the userId and channelId last reported
 * ("" when none).
 */
public class PushBindPrefs {

    private static final String PREFS = "push_bind";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setBound(Context context, boolean bound) {
        prefs(context).edit().putBoolean("bound", bound).commit();
    }

    public static boolean isBound(Context context) {
        return prefs(context).getBoolean("bound", false);
    }

    public static void saveBindInfo(Context context, String userId, String channelId) {
        prefs(context).edit().putString("userId", userId).putString("channelId", channelId).commit();
    }

    /** {"userId": ..., "channelId": ...}. */
    public static Map<String, Object> getBindInfo(Context context) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", prefs(context).getString("userId", ""));
        map.put("channelId", prefs(context).getString("channelId", ""));
        return map;
    }
}
