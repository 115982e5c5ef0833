package com.fennotec.androidsdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 网络状态工具类
 */
public class NetworkUtil {

    /**
     * 当前网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络是否连接，未连接时提示用户
     */
    public static boolean netWorkStatus(Context context) {
        boolean connected = isNetworkConnected(context);
        if (!connected) {
            Toast.makeText(context, "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    /**
     * 当前网络类型，ConnectivityManager.TYPE_WIFI、TYPE_MOBILE等；无网络时为-1
     */
    public static int getAPNType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info == null ? -1 : info.getType();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
