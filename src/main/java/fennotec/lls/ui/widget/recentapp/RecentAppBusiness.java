package fennotec.lls.ui.widget.recentapp;

import android.content.Context;

/**
 * 最近下载的应用: records each download the server has counted in LogAppProvider's download table.
 */
public class RecentAppBusiness {

	public static boolean updateDownloadTask(Context context, String appId, String appName) {
		return LogAppProvider.insertDownloadLog(LogAppProvider.getDBHelp(context).getWritableDatabase(),
				appId, appName, System.currentTimeMillis());
	}
}
