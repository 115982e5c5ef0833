/*
 * Reports whether the app may use location, treating either fine or coarse permission as enough.
 */
package fennotec.lls.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.PermissionChecker;

import fennotec.lls.util.LogUtils;
import fennotec.lls.util.SDKTools;

public class GoldParkPstr {
    /**
     * 检查应用是否有定位权限
     * 6.0 以前默认有权限
     * @return true if has location permission, false not permission
     */
    @SuppressLint("WrongConstant")
    public static boolean checkHasLocationPermission(Context context) {
        // Starts as true so devices below Android 6.0, which grant permissions at install time,
        // skip the checks and report permission.
        boolean val = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int targetSDKVersion = SDKTools.getTargetVersion(context);
            LogUtils.e("targetSDKVersion: "+targetSDKVersion);
            int hasFinePermission;
            int hasCoarsePermission;
            // Apps targeting 6.0 or later use the platform runtime check; older targets go through
            // PermissionChecker, which also reports a denial made through app ops.
            if (targetSDKVersion >= Build.VERSION_CODES.M) {

                hasFinePermission = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);

                hasCoarsePermission = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);

            } else {
                hasFinePermission = PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                hasCoarsePermission = PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            LogUtils.e("hasFinePermission: "+hasFinePermission+", hasCoarsePermission: "+hasCoarsePermission);
            // Both results must differ from 0 (granted) to return false; for example fine denied
            // and coarse granted still returns true.
            if (hasFinePermission != 0 && hasCoarsePermission != 0) {
                val = false;
            }
        }


        return val;
    }

}
