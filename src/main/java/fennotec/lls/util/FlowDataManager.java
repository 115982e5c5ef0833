package fennotec.lls.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.AllLocalAppInfoProvider;
import fennotec.lls.DBHelper;
import fennotec.lls.model.jay.AppFlowInfo;

/**
 * 本地应用流量：扫描本机应用的流量入库(AllLocalAppInfoProvider)，再按当日流量从高到低读出。
 * 当日流量为 bothFlow，当月流量为之前各日的累计 bothFlowSum 加当日流量。
 */
public class FlowDataManager {

    private final Context context;

    public FlowDataManager(Context context) {
        this.context = context;
    }

    /** 扫描并读出排行（耗时，在子线程调用） */
    public List<AppFlowInfo> getAppFlowList() {
        new AllLocalAppInfoProvider(context).checkDate();
        List<AppFlowInfo> list = new ArrayList<AppFlowInfo>();
        DBHelper dbHelper = new DBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select appName, iconPath, bothFlow, bothFlowSum from allLocalappinfoproviderorder order by _id", null);
        try {
            while (cursor.moveToNext()) {
                AppFlowInfo info = new AppFlowInfo();
                info.setAppName(cursor.getString(0));
                info.setFilePath(cursor.getString(1) == null ? "" : cursor.getString(1));
                long day = cursor.getLong(2);
                info.setDayFlow(String.valueOf(day));
                info.setMonthFlow(String.valueOf(cursor.getLong(3) + day));
                list.add(info);
            }
        } finally {
            cursor.close();
            dbHelper.close();
        }
        return list;
    }

    /** 字节数（文本）转成 B/KB/MB/GB，不是数字时为 "0B" */
    public static String formatFlow(String bytes) {
        try {
            return TrafficUtil.formatTraffic(Long.parseLong(bytes.trim()));
        } catch (RuntimeException e) {
            return TrafficUtil.formatTraffic(0);
        }
    }

    public static String formatSize(long bytes) {
        return TrafficUtil.formatTraffic(bytes);
    }
}
