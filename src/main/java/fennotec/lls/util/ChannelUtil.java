package fennotec.lls.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushManager;

import java.util.Calendar;
import java.util.Date;

/**
 * Channel, phone-number and push helpers under the names the older screens use.
 */
public class ChannelUtil extends ToolsUtil {

    /** 渠道号, from the manifest's CHANNEL_CODE meta-data. */
    public static int getChannelCode(Context context) {
        return channelCode(context);
    }

    public static int getChannel(Context context) {
        return channelCode(context);
    }

    /** IMSI of the SIM card, null when there is none or it can't be read. */
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return TextUtils.isEmpty(imsi) ? null : imsi;
        } catch (Exception e) {
            return null;
        }
    }

    /** 189****5678 */
    public static String maskPhone(String phone) {
        return phoneSafe(phone);
    }

    public static String formatPhone(String phone) {
        return phoneSafe(phone);
    }

    public static boolean isFastClick() {
        return isFastDoubleClick();
    }

    /** A stored (encoded) account; text that is not encoded is returned as it is. */
    public static String decode(String text) {
        String plain = decode("ENCODE_KEY_PLACEHOLDER", text);
        return TextUtils.isEmpty(plain) ? text : plain;
    }

    public static Date parseDate(String text) {
        return strToDateLong(text);
    }

    /** True when the time lies on an earlier day than today. */
    public static boolean isExpired(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                ? then.before(now)
                : then.get(Calendar.DAY_OF_YEAR) < now.get(Calendar.DAY_OF_YEAR);
    }

    /** 开启推送 */
    public static void startPush(Context context) {
        PushManager.startWork(context.getApplicationContext(), 0, getMetaValue(context, "api_key"));
    }

    public static void enablePush(Context context) {
        startPush(context);
    }
}
