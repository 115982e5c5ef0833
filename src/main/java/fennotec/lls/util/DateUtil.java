/*
 * Static helpers that convert between date strings, epoch milliseconds and display text, all with
 * SimpleDateFormat in the device's default time zone. Most methods build a fresh formatter per
 * call. The exception is the shared dateFormat field, which only the previous-day and next-day
 * helpers use. Day differences come from subtracting epoch milliseconds and dividing by nd.
 * Duration formatters split a count into day, hour, minute and second parts with the labels 天, 小时,
 * 分钟 and 秒. Empty, zero or unparsable input usually yields an empty string, 0 or null rather than
 * an exception.
 */
package fennotec.lls.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final String DATE_FORMAT_1 = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_2 = "yyyy-MM-dd";
    public static final String DATE_FORMAT_3 = "yyyyMMdd HH:mm:ss";
    public static final String DATE_FORMAT_4 = "yyyyMMdd HH:mm";
    public static final String DATE_FORMAT_5 = "yyyyMMdd";
    public static final String DATE_FORMAT_6 = "yyyyMMdd HH-mm-ss";
    public static final String DATE_FORMAT_8 = "yyyyMMdd HH-mm";
    public static final String DATE_FORMAT_DEF = "yyyy-MM-dd HH:mm:ss";
    /**
     * Milliseconds in one minute; nh, nd and ns below hold one hour, one day and one second in
     * milliseconds.
     */
    public static final long nm =  60000;
    public static final long nh = 3600000;
    public static final long nd = 86400000;
    public static String noticeString;
    public static final long ns = 1000;
    /**
     * Shared by getSpecifiedDayBefore and getSpecifiedDayAfter, so both read and write plain
     * yyyy-MM-dd.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"
            , Locale.CHINA);

    public static long calcDateDiffValue(String beComparedDateStr, String compareStr,
                                         @Nullable final String format) throws ParseException
    {
        // Stays -1 when either string is empty; a parse failure instead throws ParseException to
        // the caller.
        long result = -1;
        if (TextUtils.isEmpty(beComparedDateStr) || TextUtils.isEmpty(compareStr))
        {
            return result;
        }
        String pattern = format == null ? DATE_FORMAT_DEF : format;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date currentDate = sdf.parse(beComparedDateStr);
        Date compareDate = sdf.parse(compareStr);
        // Integer division truncates toward zero: a 42-hour gap gives 1, and -42 hours gives -1; a
        // positive result means the first date is later.
        result = (currentDate.getTime() - compareDate.getTime()) / nd;
        return result;
    }

    public static long transformStringToLong(String transformDateStr, @Nullable final String format) throws ParseException
    {
        // Empty input returns 0 without parsing; a null format falls back to DATE_FORMAT_DEF as in
        // the other converters.
        long result = 0;
        if(TextUtils.isEmpty(transformDateStr))
        {
            return result;
        }
        String pattern = format == null ? DATE_FORMAT_DEF : format;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = sdf.parse(transformDateStr);
        result = date.getTime();
        return result;
    }

    public static String transformLongToString(long longDate, @Nullable final String format) throws ParseException
    {
        String pattern = format == null ? DATE_FORMAT_DEF : format;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date(longDate);
        return sdf.format(date);
    }


    /***
     * 获取当前日期的上一个月
     *
     * @return 上一个月(yyyyMM)
     */
    public static String getSpecifiedMonthBefore() {

        Calendar c = Calendar.getInstance();
        Date date = new Date();
        c.setTime(date);
        int day = c.get(Calendar.MONTH);
        // Calendar.add moves the year back when the month is January and clamps the day when the
        // previous month is shorter, so only year and month matter in the yyyyMM output.
        c.add(Calendar.MONTH, -1);
        SimpleDateFormat dayBefore = new SimpleDateFormat("yyyyMM", Locale.CHINA);
        String dayBefores = dayBefore.format(c.getTime());
        return dayBefores;
    }



    public static String getTime2String(long ldt, String form){
        // Only the empty string selects the default pattern; any other value, null included, is
        // passed straight to SimpleDateFormat.
        if("".equals(form)){
            form="yyyy-MM-dd HH:mm:ss";
        }
        Date dt = new Date(ldt);

        SimpleDateFormat time = new SimpleDateFormat(form, Locale.CHINA);
        return time.format(dt);
    }


    /***
     * 获取指定日期的前一天
     *
     * @param specifiedMonth 指定日期(yyyy-MM-dd)
     * @return
     */
    public static String getSpecifiedDayBefore(String specifiedMonth) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = dateFormat.parse(specifiedMonth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // The Calendar is lenient, so day 1 minus one becomes day 0 and normalizes to the last day
        // of the previous month; the next-day helper likewise rolls past month end into the next
        // month.
        c.set(Calendar.DATE, day - 1);

        String dayBefore = dateFormat.format(c.getTime());
        return dayBefore;
    }

    /***
     * 获取指定日期的后一天
     *
     * @param specifiedDay 指定日期(yyyy-MM-dd)
     * @return
     */
    public static String getSpecifiedDayAfter(String specifiedDay) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = dateFormat.parse(specifiedDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day + 1);

        String dayAfter = dateFormat.format(c.getTime());
        return dayAfter;
    }

    /**
     * 获取当月的最后一天
     *
     * @return
     */
    public static int getCurrentMonthLastDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);
        // roll wraps within the month without changing it, so stepping back from day 1 lands on
        // the month's last day, e.g. 30 for a 30-day month.
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 转换分钟数为天、小时、分钟的显示
     *
     * @param minite
     * @return
     */
    public static String formatMinite(long minite) {
        StringBuffer formatStr = new StringBuffer();
        // 一天内的分钟数
        int minutesInADay = 1440;
        // 一小时内的分钟数
        int minutesInAnHour = 60;
        // Example: 1500 minutes gives 1天 with 60 left, then 1小时 with 0 left, then "0分钟", so
        // "1天1小时0分钟"; negative input skips both branches and prints as minutes only.
        if (minite >= minutesInADay) {
            formatStr.append((int) (minite / minutesInADay)).append("天");
            minite = minite % minutesInADay;
        }
        if (minite >= minutesInAnHour) {
            formatStr.append((int) (minite / minutesInAnHour)).append("小时");
            minite = minite % minutesInAnHour;
        }
        // Both branches print the remaining minutes, so an exact hour or day still ends with 0分钟.
        if (minite != 0) {
            formatStr.append(minite).append("分钟");
        } else {
            formatStr.append(0).append("分钟");
        }
        return formatStr.toString();
    }

    /**
     * 转换时间字符串
     *
     * @return
     */
    public static String formatDateToMin(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // The legacy Date(String) constructor parses the text; the result is re-printed as
        // yyyy/MM/dd HH:mm.
        Date now = new Date(time);
        SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return FORMAT.format(now);
    }

    /**
     * 比较两个日期间隔天数，格式yyyyMMdd
     * */
    public static long dateCompare(String currentStr, String compareStr) throws Exception
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date currentDate = sdf.parse(currentStr);
        Date compareDate = sdf.parse(compareStr);
        // Both strings parse to local midnight, so the quotient is the whole-day difference,
        // positive when currentStr is later.
        return (currentDate.getTime() - compareDate.getTime()) / nd;
    }

    /**
     * 比较两个日期间隔天数，格式yyyyMMdd（format参数未使用）
     * */
    public static long dateCompare(String currentStr, String compareStr, String format) throws Exception
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date currentDate = sdf.parse(currentStr);
        Date compareDate = sdf.parse(compareStr);
        return (currentDate.getTime() - compareDate.getTime()) / nd;
    }

    /**
     * 转换毫秒, 到到分钟
     *
     * @return
     */
    public static String formatSystemTimeToMin(long time) {

        // Zero is treated as "no time" and yields an empty string instead of the epoch.
        if (time == 0) {
            return "";
        }
        String result = "";
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            result = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 转换毫秒, 到到秒
     *
     * @return
     */
    public static String formatSystemTimeToSeconds(String time) {
        long compareTime = 0;
        try {
            // A null or non-numeric string leaves compareTime at 0, so it returns "" like an
            // explicit 0.
            compareTime = Long.parseLong(time);
        } catch (Exception e) {
        }
        if (compareTime == 0) {
            return "";
        }
        String result = "";
        Date date = new Date(compareTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            result = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取从开始时间到当前时间经过的毫秒数
     * @param startTimeStr 开始时间
     * @return
     */

    public static long getCountDownTimeForTribe(String startTimeStr) {
        // An unparsable start yields 0, so the elapsed time equals the current epoch time, which
        // exceeds six hours and is reset to 0 below.
        long startTime = transferStringDateToLong("yyyy-MM-dd HH:mm:ss", startTimeStr);
        System.out.println("startTime " + startTime);
        long curTime = System.currentTimeMillis();
        System.out.println("curTime " + curTime);
        long comTime = curTime - startTime;
        System.out.println("comTime " + comTime);
        // 小于0 直接取0 大于6小时 也取0
        if (comTime <= 0) {
            comTime = 0;
        } else if (comTime > 6 * 60 * 60 * 1000) {
            comTime = 0;
        }
        return comTime;

    }

    /**
     * 转换传进来的毫秒数为天小时分钟秒显示
     * @param comTime
     * @return
     */
    public static String convertDate(long comTime) {
        // Zero returns null rather than a zero-valued string, so callers must handle null.
        if (comTime == 0) {
            return null;
        }
        // Example: 90,061,000 ms is 1 day plus 3,661,000 ms, giving 1 hour, 1 minute and 1 second,
        // so "1天1小时1分钟1秒".
        long day = comTime / (24 * 60 * 60 * 1000);
        long hour = (comTime % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long min = ((comTime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
        long sec = (((comTime % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / (1000);
        return day + "天" + hour + "小时" + min + "分钟" + sec + "秒";

    }

    /**
     * 把指定格式字符串日期转换成毫秒数
     *
     * @param format
     * @param dateStr
     * @return
     */
    public static long transferStringDateToLong(String format, String dateStr) {

        SimpleDateFormat format1 = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = format1.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // Parse failure returns 0, the same value as the epoch itself, so callers cannot tell
            // the two apart.
            return 0;
        }
        return date.getTime();

    }


    /**
     * 转换时间字符串为 MM月dd日 HH时mm分 的格式
     * @param time  yyyy-MM-dd HH:mm:ss 格式的时间
     * @return
     */
    public static String formatDateToTribe(String time) {

        // Fixed character offsets assume yyyy-MM-dd HH:mm:ss, e.g. "…-03-07 09:05:00" becomes
        // "03月07日 09时05分"; seconds and anything after index 19 are dropped.
        if (!TextUtils.isEmpty(time) && time.length() >= 19) {
            String monthStr = time.substring(5, 7);
            String dayStr = time.substring(8, 10);
            String hourStr = time.substring(11, 13);
            String minStr = time.substring(14, 16);
            time = monthStr + "月" + dayStr + "日 " + hourStr + "时" + minStr + "分";
        }

        // Null, empty or shorter strings come back unchanged.
        return time;
    }
}
