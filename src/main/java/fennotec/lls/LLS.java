package fennotec.lls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dalvebex.handtrafficbible.application.HandApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fennotec.lls.service.TimeTickReceiver;

/**
 * The application: holds the app-wide context and the state that screens share through static
 * fields (status bar height, location, city list, refresh flags).
 */
public class LLS extends HandApplication {

    private static LLS instance;

    /** Status bar height in dp, set by DisplayUtils.getStatusBarHeight and the main page. */
    public static int statusBarHeight;

    public static double longitude;
    public static double latitude;

    /** Menu and popup codes that the app itself can open (see MenuGotoUtil.menuGoto). */
    public static List<String> appCodeList = new ArrayList<String>(Arrays.asList("LLS-FXHY", "LLS-GRZL",
            "LLS-GZSB", "LLS-HFCZ", "LLS-JBXQ", "LLS-JFDH", "LLS-LJB", "LLS-LLDG", "LLS-LLDH", "LLS-LLQB",
            "LLS-RMYY", "LLS-SZ", "LLS-TCCX", "LLS-WDDG", "LLS-WDLL", "LLS-WDXX", "LLS-WDYH", "LLS-WDZD",
            "LLS-WIFI", "LLS-WJDC", "LLS-XJSP", "LLS-YHLB", "LLS-YJFK", "LLS-YQHY", "LLS-JFDH-NEW"));

    /** Season index of the title background, as UserBacUtils reads it. */
    public static int tempResId;

    public static boolean isUserSetFBPwd;
    public static int receiveNum;
    public static boolean isNeedRefreshGoldAcache;
    public static boolean isSwitchTheme;
    public static boolean isRefreshHomeMenuRedDot;
    public static boolean isUserMenuChanged;
    public static boolean isRefreshTimeShow;
    public static boolean isNeedJumpToGBGY;
    public static boolean isEnableFlow;
    public static boolean isEnableBalance;

    /** Activities started and not yet stopped: 0 while the app is in the background. */
    public static int stateCount;

    public static String wxOid;
    public static String wxWebOrder;

    public static DisplayImageOptions mWelcImageOptions;

    /** Event cities: each row is {cityName, cityCode}. */
    private static String[][] cityArrs = new String[0][2];

    private DisplayImageOptions imageOptions;

    public static Context getContext() {
        return instance;
    }

    public static LLS getInstance() {
        return instance;
    }

    public static String[][] getCityArrs() {
        return cityArrs;
    }

    public static void setCityArrs(String[][] arrs) {
        cityArrs = arrs;
    }

    public DisplayImageOptions getImageOptions() {
        return imageOptions;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // TIME_TICK reaches only receivers registered in code: the local pushes check their times on it
        registerReceiver(new TimeTickReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        mWelcImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(imageOptions).build());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                stateCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                stateCount--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AtyMgr.getAppManager().removeActivity(activity);
            }
        });
    }
}
