package fennotec.lls;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The stack of open activities: screens add themselves when created, and the app closes them
 * through it (one, all, or the whole app on exit).
 */
public class AtyMgr {

    private static Stack<Activity> activityStack;
    private static AtyMgr instance;

    private AtyMgr() {
    }

    public static AtyMgr getAppManager() {
        if (instance == null) {
            instance = new AtyMgr();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /** Takes a destroyed activity off the stack (LLS calls it for every activity). */
    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    /** The activity added last, or null when none is open. */
    public Activity currentActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /** Finishes the activity added last. */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public void appExit() {
        finishAllActivity();
    }

    public void AppExit(Context context) {
        appExit();
    }
}
