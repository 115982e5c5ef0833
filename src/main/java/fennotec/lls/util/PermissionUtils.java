/*
 * Checks one runtime permission for a FragmentActivity and requests it when it is missing. Each
 * method returns true only when it has just sent a request. It returns false when the permission
 * is already granted, or on devices below Android 6.0, where permissions are granted at install.
 * The user's answer arrives later in the activity's onRequestPermissionsResult, carrying the
 * request code that was used.
 */
package fennotec.lls.util;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

/**
 * 动态权限工具类
 */

public class PermissionUtils {
    /**
     * Marshmallow版本，Android 6.x
     */
    public static final int SDK_VERSION_M = 23;
    /**
     * Nougat 版本，Android 7.x
     */
    public static final int SDK_VERSION_N = 24;
    /**
     * Oreo 版本，Android 8.x
     */
    public static final int SDK_VERSION_O = 26;
    /**
     * Android 9.0 raw version
     */
    public static final int SDK_VERSION_P = 28;

    /**
     * Every check and request goes through this activity; the constructor sets it once.
     */
    public FragmentActivity activity;
    /**
     * Lollipop 版本，Android 5.x
     */
    public static final int SDK_VERSION_L = 21;
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 9001;
    public static final int REQUEST_CODE_ACCESS_FINE_LOCATION = 9002;
    public static final int REQUEST_CODE_READ_CONTACTS = 9003;
    public static final int REQUEST_CODE_CAMERA = 9004;

    /**
     * Holds the last permission passed to either single-permission method. The array variant does
     * not update it.
     */
    public String permissionss;

    /**
     * Not a singleton: each call returns a fresh helper.
     */
    public static PermissionUtils getInstance(FragmentActivity activity) {
        return new PermissionUtils(activity);
    }

    public PermissionUtils(FragmentActivity activity) {
        this.activity = activity;
    }
    /**
     * old Permission check
     * @param permission
     */
    public boolean checkPermissions(String permission) {

        boolean flag = false;
        permissionss = permission;
        // Below API 23 nothing is requested and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int ac = activity.checkSelfPermission(permission);
            if (ac != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                flag = true;
                // Both branches send the same request with code 123, so the rationale check does
                // not change what is asked.
                if (activity.shouldShowRequestPermissionRationale(permissionss)) {

                    activity.requestPermissions(new String[]{permissionss}, 123);
                } else {

                    activity.requestPermissions(new String[]{permission}, 123);
                }

            }else {
                flag = false;
            }

        }else {
            flag = false;
        }

        return flag;
    }

    /**
     * 检测权限是否开启，未开启则请求权限
     * @param permission 权限
     * @param requestCode 请求码
     */
    public boolean checkPermissionNew(String permission,int requestCode){
        // Same flow as checkPermissions(String), except that the caller chooses the request code
        // so results can be told apart in onRequestPermissionsResult.
        boolean flag = false;
        permissionss = permission;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int ac = activity.checkSelfPermission(permission);
            if(ac != PackageManager.PERMISSION_GRANTED){
                //申请权限
                flag = true;
                if (activity.shouldShowRequestPermissionRationale(permissionss)){
                    activity.requestPermissions(new String[]{permissionss}, requestCode);
                }else {
                    activity.requestPermissions(new String[]{permission},requestCode);
                }
            }else {
                flag = false;
            }
        }else {
            flag = false;
        }
        return flag;
    }

    /**
     * old Permission check
     * @param permissions
     */
    public boolean checkPermissions(String[] permissions) {
        boolean flag = false;

        // An empty array skips the check and returns false. For a non-empty array only the first
        // entry is checked and requested; for example, {CAMERA, RECORD_AUDIO} asks for CAMERA
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&0<permissions.length) {

            String permission=permissions[0];

            int ac = activity.checkSelfPermission(permission);
            if (ac != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                flag = true;
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    // Request code 123 is shared with checkPermissions(String), so results from
                    // the two methods cannot be told apart by code.
                    activity.requestPermissions(new String[]{permission}, 123);
                } else {
                    activity.requestPermissions(new String[]{permission}, 123);
                }

            }else {
                flag = false;
            }
        }else {
            flag = false;
        }

        return flag;
    }
}
