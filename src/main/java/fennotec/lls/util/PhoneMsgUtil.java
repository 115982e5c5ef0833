/*
 * Reads the running app's version from its own package info, returning the version code as text at
 * index 0 and the version name at index 1.
 */
package fennotec.lls.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 获取手机的信息
 */
public class PhoneMsgUtil {

    private Context context;

    public PhoneMsgUtil(Context context) {
        this.context = context;
    }

    /**
     * Passes on PackageManager.NameNotFoundException from getPackageInfo; versionName can be null
     * when the manifest sets none.
     */
    public String[] getVersionMsg() throws Exception {
        String[] strings = new String[2];

        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是当前应用的包名，0表示不获取额外信息
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        strings[0] = packInfo.versionCode + "";
        strings[1] = packInfo.versionName;

        return strings;
    }
}
