package fennotec.lls.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

/**
 * 头像：拍照、相册选择、裁剪成正方形；请求码与 PhotoUtils 相同 (0 相册, 1 拍照, 2 裁剪)
 */
public class PhotoUtil {

    /** @return 照片文件的路径 */
    public static String takePhoto(Activity activity) {
        return PhotoUtils.takePicture(activity);
    }

    public static void pickPhoto(Activity activity) {
        PhotoUtils.selectPhoto(activity);
    }

    public static void cropPhoto(Context context, Activity activity, Uri uri) {
        PhotoUtils.cropPhoto(context, activity, uri, 1.0);
    }
}
