/*
 * Keeps a per-app record of traffic used today and this month by comparing fresh byte counters
 * from TrafficGainUtil with the last rows saved through AppTrafficDBUtil. updateTraffic is the
 * main path: it seeds the table with initTraffic when empty, inserts newly seen apps, and
 * otherwise adds each app's counter growth to the stored day and month totals. buildTop5 reads the
 * stored rows back for display, and formatTraffic turns byte counts into short labels.
 */
package fennotec.lls.util;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import fennotec.lls.bean.base.app.AppTrafficModel;

public class TrafficUtil {
    private TrafficGainUtil trafficGainUtil;
    private AppTrafficDBUtil trafficDBUtil;
    private SimpleDateFormat dateFormat;

    public TrafficUtil(Context context) {
        this.trafficGainUtil = new TrafficGainUtil(context);
        this.trafficDBUtil = new AppTrafficDBUtil(context);
        // Same yyyy-MM-dd pattern that TrafficGainUtil stamps on each model, so stored date
        // strings parse back here.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    public void initTraffic() {
        List<AppTrafficModel> list = trafficGainUtil.getAll();

        for (int i = 0; i < list.size(); i++) {
            // The first snapshot only records the counter; usage starts from zero and grows on
            // later updates.
            list.get(i).setTrafficsUsedDay(0);
            list.get(i).setTrafficsUsedMonth(0);
            trafficDBUtil.insert(list.get(i));
        }
    }

    public boolean hasThisUid(int uid, List<AppTrafficModel> list) {
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getUid() == uid) {
                return true;
            }
        }
        return false;
    }

    public List<AppTrafficModel> buildTop5() {
        List<AppTrafficModel> list = trafficDBUtil.select();
        List<AppTrafficModel> newList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Repeated uids from the table keep only their first row, since several packages
                // can share a uid.
                boolean hasThisUid = hasThisUid(list.get(i).getUid(), newList);
                if (!hasThisUid) {
                    newList.add(list.get(i));
                }
            }
        }
        list = newList;
        ComparatorUser comparator = new ComparatorUser();
        Collections.sort(list, comparator);
        // Caps the sorted list at 50 entries; the result is a subList view backed by the
        // deduplicated list.
        if (list.size() > 50) {
            list = list.subList(0, 50);
        } else {
            list = list.subList(0, list.size());
        }
        return list;
    }

    public static String formatTraffic(long traffic) {
        String trafficNum = "";
        // Up to 1024 bytes is printed raw, so 1024 gives 1024B.
        if (traffic <= 1024) { //1024 convert by the bytes
            trafficNum = traffic + "B";
        } else if (1024 <= traffic && 1024 * 1024 > traffic) {
            // Integer division truncates to whole kilobytes, e.g. 5000 bytes gives 4KB.
            trafficNum = ((int) (traffic / 1024 * 100) / 100) + "KB";
        } else if (1024 * 1024 <= traffic
                && 1024 * 1024 * 1024 > traffic) {
            DecimalFormat df2 = new DecimalFormat("####.00");
            // Two decimals are kept, e.g. 1572864 bytes is 1.5 MB and prints 1.50MB.
            trafficNum = df2
                    .format((float) (traffic / 1024.0 / 1024.0 * 100) / 100.0)
                    + "MB";
        } else {
            DecimalFormat df2 = new DecimalFormat("####.00");
            trafficNum = df2
                    .format((float) (traffic / 1024.0 / 1024.0 / 1024.0 * 100) / 100.0)
                    + "GB";
        }
        return trafficNum;
    }

    public void updateTraffic() {
        List<AppTrafficModel> allList = trafficGainUtil.getAll(); //使用TrafficGainUtil里的getALL方法获取Model对象
        List<AppTrafficModel> selectList = trafficDBUtil.select(); //使用AppTrafficDBUtil里的select方法获取Model对象

        if (selectList == null || selectList.size() == 0) {
            initTraffic();
        } else {
            for (int i = 0; i < allList.size(); i++) {
                AppTrafficModel allModel = allList.get(i);
                AppTrafficModel appTrafficModelSelect = null;
                for (AppTrafficModel model : selectList) {
                    if (model.getUid() == allModel.getUid()) {
                        appTrafficModelSelect = model;
                        break;
                    }
                }

                // Apps not yet in the table are added with zero usage, but only if their package
                // is still installed.
                if (appTrafficModelSelect == null) {
                    if (trafficGainUtil.isInstalled(allModel.getPackageName())) {
                        allModel.setTrafficsUsedDay(0);
                        allModel.setTrafficsUsedMonth(0);
                        trafficDBUtil.insert(allModel);
                    }
                } else {
                    String dateString = appTrafficModelSelect.getDateString();
                    String selectDateString = "";
                    String selectDateStringDetail = "";
                    try {
                        // If the stored date cannot be parsed, both strings stay empty and never
                        // equal today's, so the day and month totals restart from this update's
                        // usage.
                        selectDateString = DateUtil.getTime2String(dateFormat.parse(dateString).getTime(),"yyyy-MM");
                        selectDateStringDetail = DateUtil.getTime2String(dateFormat.parse(dateString).getTime(),"yyyy-MM-dd");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String nowDateString = DateUtil.getTime2String(new Date().getTime(), "yyyy-MM");
                    String nowDateStringDeatil = DateUtil.getTime2String(new Date().getTime(), "yyyy-MM-dd");

                    // Counter growth since the last save; e.g. a stored 500 and a current 800 give
                    // 300, which in the same month turns a stored month total of 2000 into 2300.
                    long use = allModel.getTraffics() - appTrafficModelSelect.getTraffics(); //Calculated use the traffic in this update
                    long usedMonth = 0;
                    long usedDay = 0;

                    // A counter lower than the stored one means it restarted, so the whole current
                    // count is taken as new usage on top of the stored totals for the same period.
                    if (use < 0) {
                        if (nowDateString.equals(selectDateString)) {
                            usedMonth = allModel.getTraffics() + appTrafficModelSelect.getTrafficsUsedMonth();
                        } else {
                            usedMonth = allModel.getTraffics();
                        }
                        if (nowDateStringDeatil.equals(selectDateStringDetail)) {
                            usedDay = allModel.getTraffics() + appTrafficModelSelect.getTrafficsUsedDay();
                        } else {
                            usedDay = allModel.getTraffics();
                        }
                    } else {
                        if (nowDateString.equals(selectDateString)) {
                            usedMonth = appTrafficModelSelect.getTrafficsUsedMonth() + use;
                        } else {
                            // A new month or day starts its total from this update's usage alone.
                            usedMonth = use;
                        }
                        if (nowDateStringDeatil.equals(selectDateStringDetail)) {
                            usedDay = appTrafficModelSelect.getTrafficsUsedDay() + use;
                        } else {
                            usedDay = use;
                        }
                    }
                    allModel.setTrafficsUsedDay(usedDay);
                    allModel.setTrafficsUsedMonth(usedMonth);
                    // The saved row now carries the current counter and today's date, which become
                    // the baseline for the next update.
                    trafficDBUtil.update(allModel);
                }
            }
        }
    }

    public String getMonthFirstDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMinimum(Calendar.DAY_OF_MONTH));

        // Day of month set to its minimum, 1, so the string ends in -01.
        return dateFormat.format(calendar.getTime());
    }
}
