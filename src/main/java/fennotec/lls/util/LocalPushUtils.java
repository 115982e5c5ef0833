/*
 * Decides whether each local push reminder is due in the current minute. Every isPush check pairs
 * an on/off flag cached in LLSCache with a string comparison. The current time formatted as
 * yyyy-MM-dd HH:mm is compared with the current time formatted through a stored or fixed pattern.
 * Digits in that pattern act as literal day, hour or minute values, so a match holds for one whole
 * minute. All state lives in LLSCache, which the class only reads, except that the group check
 * overwrites its stored pattern after it matches.
 */
package fennotec.lls.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocalPushUtils {

    private Context mContext;
    private static LocalPushUtils localPushUtils = null;

    public LocalPushUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Lazily creates one shared instance. The Context from the first call is kept and later
     * arguments are ignored.
     */
    public static LocalPushUtils getInstance(Context mContext) {
        if (localPushUtils == null) {
            localPushUtils = new LocalPushUtils(mContext);
        }
        return localPushUtils;
    }

    /**
     * 检查用户是否登录
     *
     * @return
     */
    public boolean checkIsLogin() {
        // TextUtils.isEmpty treats both a null and an empty cached account number as logged out.
        if (!TextUtils.isEmpty(LLSCache.getInstance().getAppUserAccnbr())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Because the resolution is one minute, a check repeated several times within the same minute
     * returns true each time.
     */
    private String FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * 是否显示推送流量查询的指定时间段
     *
     * @return
     */
    public boolean isPushLLCXTime() {
        // The flag is tested first, so the stored pattern is formatted only when the push is
        // enabled. A stored pattern containing an unknown pattern letter makes SimpleDateFormat
        // throw IllegalArgumentException.
        if ((LLSCache.getInstance().getPushLLCX()) && formatDateToString(System.currentTimeMillis(), FORMAT)
                .equals(formatDateToString(System.currentTimeMillis(), LLSCache.getInstance().getLLCXPushTime()))) {
            return true;
        }
        return false;
    }

    /**
     * 是否显示推送集团流量情况
     *
     * @return
     */
    public boolean isPushJBQDAndJBGYTime() {
        // The extra clause suppresses this push on the 2nd of the month.
        if (LLSCache.getInstance().getPushJBQD() && formatDateToString(System.currentTimeMillis(), FORMAT)
                .equals(formatDateToString(System.currentTimeMillis(), LLSCache.getInstance().getJBQDAndJBGYPushTime()))
                && !formatDateToString(System.currentTimeMillis(), FORMAT)
                .equals(formatDateToString(System.currentTimeMillis(), "yyyy-MM-02 HH:mm"))) {
            // This runs only after all three conditions match and just before returning true, so
            // the stored pattern is replaced once the push is reported as due.
            LLSCache.getInstance().saveJBQDAndJBGYPushTime(
                    // 清空时间数据。
                    "");
            return true;
        }
        return false;
    }

    /**
     * 是否显示推送话费剩余提醒本地推送
     *
     * @return
     */
    public boolean isPushHFCZTime() {
        if (LLSCache.getInstance().getPushHFCZ() && formatDateToString(System.currentTimeMillis(), FORMAT)
                .equals(formatDateToString(System.currentTimeMillis(), LLSCache.getInstance().getHFCZPushTime()))) {
            return true;
        }
        return false;
    }

    /**
     * 是否显示推送套餐用量提醒本地推送
     *
     * @return
     */
    public boolean isPushTCCXTime() {
        // The digits in the fixed pattern are literal, so this matches only on the 28th day of a
        // month, during the minute 12:00.
        if (LLSCache.getInstance().getPushTCCX() && formatDateToString(System.currentTimeMillis(), FORMAT)
                .equals(formatDateToString(System.currentTimeMillis(), "yyyy-MM-28 12:00"))) {
            return true;
        }
        return false;
    }

    /**
     * 是否显示推送我的通知本地推送
     *
     * @return
     */
    public boolean isPushZDCXTime() {
        if (LLSCache.getInstance().getPushZDCX() && formatDateToString(System.currentTimeMillis(), FORMAT)
                .equals(formatDateToString(System.currentTimeMillis(), LLSCache.getInstance().getWDZDLocalPushTime()))) {
            return true;
        }
        return false;
    }

    /**
     * 功能描述：格式化日期
     *
     * @param ldt    long日期
     * @param format 日期格式，如：yyyy-MM-dd
     * @return 返回字符串格式
     */
    public static String formatDateToString(long ldt, String format) {
        // A formatter is built on each call and uses the device's default time zone, so every
        // comparison above is made in local time.
        Date dt = new Date(ldt);
        SimpleDateFormat time = new SimpleDateFormat(format, Locale.CHINA);
        return time.format(dt);
    }
}
