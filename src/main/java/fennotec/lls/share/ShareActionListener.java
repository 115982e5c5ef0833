package fennotec.lls.share;

import android.util.Log;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import fennotec.lls.module.onekeyshare.ShareContentCustomizeCallback;

/**
 * Default share callback: logs the outcome of a share; as content customizer it leaves the
 * parameters as they are.
 */
public class ShareActionListener implements PlatformActionListener, ShareContentCustomizeCallback {

    private static final String TAG = "share";

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Log.d(TAG, "share complete: " + (platform == null ? "" : platform.getName()));
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Log.d(TAG, "share failed: " + (platform == null ? "" : platform.getName()) + " " + throwable);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Log.d(TAG, "share cancelled: " + (platform == null ? "" : platform.getName()));
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
    }
}
