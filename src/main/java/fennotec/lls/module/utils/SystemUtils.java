/*
 * Returns an int code for the current network connection by asking ConnectivityManager for the
 * mobile state first and then the Wi-Fi state.
 */
package fennotec.lls.module.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fennotec.lls.LLS;

public class SystemUtils {

    /**
     *  判断是否有可用的网络连接
     * @return -1无网络连接,0检测出错,1移动网络,2WIFI网络
     */
    public static int isConnectInternet() {
        try {
            ConnectivityManager conMan = (ConnectivityManager) LLS.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            //mobile 3G or GPRS
            NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device without mobile networking gives null here, which counts as not connected
            // and falls through to the Wi-Fi check.
            NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
            //首先判断是否用的是手机网络，如果是，返回“1”；否则，进行下一步
            if (mobile != NetworkInfo.State.CONNECTED) {
                //wifi
                NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

                if (wifi == NetworkInfo.State.CONNECTED) {
                    return 2;
                } else { //没有网络连接
                    return -1;
                }
            } else {
                // Mobile is checked first, so with both networks connected the result is 1, not 2.
                return 1;
            }

        } catch (Exception e) {
            // Any exception, including a null Wi-Fi info, ends here as 0.
            e.printStackTrace();
            return 0;
        }
    }


}
