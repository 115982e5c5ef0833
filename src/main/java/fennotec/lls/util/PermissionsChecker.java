/*
 * Checks runtime permissions for a FragmentActivity and, on Android M and later, requests the
 * first one not yet granted with request code 123, so the answer arrives in the activity's
 * onRequestPermissionsResult. Both checks return true when a request was started and false when
 * everything is granted or the device is below M, where permissions are granted at install.
 */
package fennotec.lls.util;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

/**
 * Act activity 申请权限
 */
public class PermissionsChecker {
    public FragmentActivity activity;
    public String permissionss;

    public static PermissionsChecker getInstance(FragmentActivity act) {
        return new PermissionsChecker(act);
    }

    public PermissionsChecker(FragmentActivity activity) {
        this.activity = activity;
    }


    public boolean checkPermissions(String permissions) {
        // The last single permission checked is kept in this public field.
        permissionss = permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = activity.checkSelfPermission(permissions);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // 是否应向用户说明申请理由
                if (!activity.shouldShowRequestPermissionRationale(permissions)) {
                    activity.requestPermissions(new String[]{permissionss}, 123);
                } else {
                    activity.requestPermissions(new String[]{permissions}, 123);
                }
                return true;
            }
        }

        return false;
    }


    public boolean checkPermissions(String[] mPermissionsArrays) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stops at the first missing permission, so only one request is made per call and the
            // caller must check again to reach the rest; an empty array returns false.
            for (int i = 0, len = mPermissionsArrays.length; i < len; i++) {
                String ps = mPermissionsArrays[i];
                int hasPermission = activity.checkSelfPermission(ps);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    // 是否应向用户说明申请理由
                    if (!activity.shouldShowRequestPermissionRationale(ps)) {
                        activity.requestPermissions(new String[]{ps}, 123);
                    } else {
                        activity.requestPermissions(new String[]{ps}, 123);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
