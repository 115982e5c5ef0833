package fennotec.lls.util;

import android.content.Context;

import fennotec.lls.ui.widget.recentapp.LogAppProvider;

/**
 * 应用市场下载记录：每次下载在下载表里记一行（appId、应用名、时间）
 */
public class DownloadStats {

    private static DownloadStats instance;
    private final Context context;

    private DownloadStats(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadStats getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadStats(context);
        }
        return instance;
    }

    public boolean recordDownload(String appId, String appName) {
        return LogAppProvider.insertDownloadLog(LogAppProvider.getDBHelp(context).getWritableDatabase(),
                appId, appName, System.currentTimeMillis());
    }
}
