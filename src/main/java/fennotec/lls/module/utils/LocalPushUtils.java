/*
 * Decides whether a local notification is due by comparing the current time, formatted to the
 * minute, with a target pattern. Each isPush check first reads an on/off flag from AppCache, then
 * formats the current time twice. One result uses "yyyy-MM-dd HH:mm" and the other a stored or
 * fixed pattern whose literal day or time replaces the live ones, so the check is true only during
 * the matching minute. A single shared instance is created on the first getInstance call and keeps
 * the first Context it was given.
 */
package fennotec.lls.module.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import fennotec.lls.util.AppCache;

/**
 * 本地推送工具类
 */
public class LocalPushUtils {

    /**
     * 上下文
     */
    private Context mContext;

    private static LocalPushUtils localPushUtils = null;

    private String FORMAT = "yyyy-MM-dd HH:mm";

    public LocalPushUtils(Context mContext) {
        this.mContext = mContext;
    }

    public static LocalPushUtils getInstance(Context mContext) {
        if (localPushUtils == null) {
            localPushUtils = new LocalPushUtils(mContext);
        }
        return localPushUtils;
    }

    /**
     * 检测是否已登录
     */
    public boolean checkIsLogin() {
        // Only a null token counts as logged out.
        return AppCache.getInstance(mContext).getLoginInfo().getToken() != null;
    }

    /*****************
     * 校验本地推送
     *******************************/

    /**
     * 到达设定时间时推送流量查询
     */
    public boolean isPushLLCXTime() {

        // Example: if the stored pattern is "yyyy-MM-dd 09:30", both sides at 09:30 read as
        // today's date plus 09:30 and the check is true; at 09:31 the left side ends in 09:31 and
        // it is false.
        return AppCache.getInstance(mContext).getPushLLCX() && formatDateToString(System.currentTimeMillis(), FORMAT).equals(formatDateToString(System.currentTimeMillis(), AppCache.getInstance(mContext).getLLCXPushTime()));
    }

    /**
     * 到达设定时间时推送，推送后清除设定时间
     */
    public boolean isPushJBQDTime() {

        boolean flag = false;

        if (AppCache.getInstance(mContext).getPushJBQD() && formatDateToString(System.currentTimeMillis(), FORMAT).equals(formatDateToString(System.currentTimeMillis(), AppCache.getInstance(mContext).getJBQDPushTime()))) {

            // Within the due minute, the stored time is cleared and true returned only when the
            // current time differs from the pattern with literal day 02 and 12-hour hh; when they
            // are equal, the stored time is kept and false returned.
            if (!formatDateToString(System.currentTimeMillis(), FORMAT).equals(formatDateToString(System.currentTimeMillis(), "yyyy-MM-02 hh:mm"))) {
                //清除Push时间戳
                AppCache.getInstance(mContext).saveJBQDPushTime("");
                flag = true;
            }
        }

        return flag;
    }

    /**
     * 到达设定时间时推送话费余额充值
     */
    public boolean isPushHFCZTime() {

        return AppCache.getInstance(mContext).getPushHFCZ() && formatDateToString(System.currentTimeMillis(), FORMAT).equals(formatDateToString(System.currentTimeMillis(), AppCache.getInstance(mContext).getHFCZPushTime()));
    }

    /**
     * 每月第28号12:00提示套餐查询
     */
    public boolean isPushTCCXTime() {
        return AppCache.getInstance(mContext).getPushTCCX() && formatDateToString(System.currentTimeMillis(), FORMAT).equals(formatDateToString(System.currentTimeMillis(), "yyyy-MM-28 12:00"));
    }

    /**
     * 每月第5号21:00提示账单查询
     */
    public boolean isPushZDCXTime() {
        return AppCache.getInstance(mContext).getPushZDCX() && formatDateToString(System.currentTimeMillis(), FORMAT).equals(formatDateToString(System.currentTimeMillis(), "yyyy-MM-05 21:00"));
    }

    /**
     * 时间转换为字符串
     *
     * @param ldt
     * @param form
     * @return
     */
    public static String formatDateToString(long ldt, String form) {
        Date dt = new Date(ldt);
        // A new formatter is made per call, so no SimpleDateFormat state is shared between
        // callers.
        SimpleDateFormat time = new SimpleDateFormat(form, Locale.CHINA);
        String strTime = time.format(dt);
        return strTime;
    }

}
