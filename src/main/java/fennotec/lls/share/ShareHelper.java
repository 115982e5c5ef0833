package fennotec.lls.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import fennotec.lls.module.onekeyshare.ShareContentCustomizeCallback;
import fennotec.lls.ui.widget.LMToast;

/**
 * One-call share: collects the share content and sends it to the chosen platform through
 * ShareSDK, then reports the outcome to the action listener and to the screen's callbacks
 * (ShareCallback: 1 shared, 2 cancelled or failed, as the screens read it; RefreshListener: true when the
 * share ended). A failed share tells the user so.
 */
public class ShareHelper {

    /** The screen hears how the share ended. */
    public interface ShareCallback {
        default void onShareComplete(int shareFlag) {
        }

        default void onShareResult(int shareFlag) {
        }
    }

    /** The screen refreshes its share view when the share ends. */
    public interface RefreshListener {
        default void onRefreshFinished(boolean isFinish) {
        }

        default void setShareViewVisible(boolean isFinish) {
        }
    }

    public static final int SHARE_SUCCESS = 1;
    public static final int SHARE_CANCEL = 2;
    public static final int SHARE_FAIL = SHARE_CANCEL;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private boolean silent;
    private boolean dialogMode;
    private boolean autoFinish = true;
    private int iconId;
    private String appName;
    private PlatformActionListener actionListener;
    private ShareContentCustomizeCallback customizer;
    private ShareCallback shareCallback;
    private RefreshListener refreshListener;

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setThumbUrl(String thumbUrl) {
        params.setImageUrl(thumbUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteName(String siteName) {
        params.setSite(siteName);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
    }

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setNotification(int iconId, String appName) {
        this.iconId = iconId;
        this.appName = appName;
    }

    public void setIconAndName(int iconId, String appName) {
        setNotification(iconId, appName);
    }

    public void setCallback(PlatformActionListener listener) {
        this.actionListener = listener;
    }

    public void setActionListener(PlatformActionListener listener) {
        this.actionListener = listener;
    }

    public void setContentCustomizer(ShareContentCustomizeCallback customizer) {
        this.customizer = customizer;
    }

    public void setShareCallback(ShareCallback callback) {
        this.shareCallback = callback;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /** Shares to the chosen platform; with none chosen the share ends as failed. */
    public void show(Context context) {
        ShareSDK.initSDK(context);
        if (platform == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    finish(SHARE_FAIL);
                }
            });
            return;
        }
        Platform p = ShareSDK.getPlatform(context, platform);
        if (customizer != null) {
            customizer.onShare(p, params);
        }
        p.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                if (actionListener != null) {
                    actionListener.onComplete(platform, action, res);
                }
                finish(SHARE_SUCCESS);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                if (actionListener != null) {
                    actionListener.onError(platform, action, throwable);
                }
                LMToast.showToast("分享失败");
                finish(SHARE_FAIL);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (actionListener != null) {
                    actionListener.onCancel(platform, action);
                }
                finish(SHARE_CANCEL);
            }
        });
        p.share(params);
    }

    private void finish(int flag) {
        if (shareCallback != null) {
            shareCallback.onShareComplete(flag);
            shareCallback.onShareResult(flag);
        }
        if (refreshListener != null) {
            refreshListener.onRefreshFinished(true);
            refreshListener.setShareViewVisible(true);
        }
    }
}
