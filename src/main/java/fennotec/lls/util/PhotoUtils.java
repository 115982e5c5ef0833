package fennotec.lls.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 头像：拍照(请求码 1)、相册选择(请求码 0)、裁剪(请求码 2，裁剪图在返回的 "data" 里)
 */
public class PhotoUtils {

    public static final int REQUEST_PICK = 0;
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_CROP = 2;
    /** FileProvider 的 authority（清单中注册） */
    public static final String AUTHORITY = "fennotec.lls.ui.activity.VersionUpdateUIAty";
    private static final int CROP_SIZE = 300;

    /**
     * 打开相机，照片存到 APP_CROP_IMAGE_DIR 下的新文件
     *
     * @return 照片文件的路径
     */
    public static String takePicture(Activity activity) {
        File dir = new File(FileUtils.APP_CROP_IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return file.getAbsolutePath();
    }

    /** 从相册选择图片 */
    public static void selectPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * 裁剪图片
     *
     * @param ratio 宽高比（宽/高）
     */
    public static void cropPhoto(Context context, Activity activity, Uri uri, double ratio) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        int aspectX = (int) Math.round(ratio * 1000);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", 1000);
        intent.putExtra("outputX", (int) Math.round(CROP_SIZE * ratio));
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
