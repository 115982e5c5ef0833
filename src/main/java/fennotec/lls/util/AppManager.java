package fennotec.lls.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用程序Activity管理类: keeps the stack of open screens so the app can be closed as a whole.
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static AppManager getAppManager() {
        return getInstance();
    }

    /** 添加Activity到堆栈; finished screens are dropped first. */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).isFinishing() || activityStack.get(i) == activity) {
                activityStack.remove(i);
            }
        }
        activityStack.add(activity);
    }

    /** Number of screens on the stack that are still open. */
    public int getActivityCount() {
        if (activityStack == null) {
            return 0;
        }
        int n = 0;
        for (Activity a : activityStack) {
            if (!a.isFinishing()) {
                n++;
            }
        }
        return n;
    }

    /** 1 when the screen asking is the only one open (e.g. entered from a notification). */
    public int getLoginState() {
        return getActivityCount();
    }

    /** 结束所有Activity */
    public void finishAll() {
        if (activityStack == null) {
            return;
        }
        for (Activity a : activityStack) {
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        activityStack.clear();
    }

    /** 退出应用程序 */
    public void exitApp() {
        finishAll();
    }
}
