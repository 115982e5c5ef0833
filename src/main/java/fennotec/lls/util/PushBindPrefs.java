package fennotec.lls.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The push binding: whether the device is bound, and the appid, userId, channelId and requestId
 * last bound ("" when none).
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

    public static void saveBindInfo(Context context, String appid, String userId, String channelId,
            String requestId) {
        prefs(context).edit().putString("appid", appid).putString("userId", userId)
                .putString("channelId", channelId).putString("requestId", requestId).commit();
    }

    /** {"appid", "userId", "channelId", "requestId"}. */
    public static Map<String, Object> getBindInfo(Context context) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appid", prefs(context).getString("appid", ""));
        map.put("requestId", prefs(context).getString("requestId", ""));
        map.put("userId", prefs(context).getString("userId", ""));
        map.put("channelId", prefs(context).getString("channelId", ""));
        return map;
    }
}
