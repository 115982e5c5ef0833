/*
 * Runs a background poll loop that, every 500 ms, looks at the shared RequestTask list and
 * executes its first task. The result goes to a MainServiceHandler bound to the main looper, so it
 * is handled on the UI thread with the task's own context. The list stays locked while the task
 * runs, so other threads touching it wait until execution finishes. isHome and getHomes test
 * whether the most recent task's top activity belongs to a home-screen package.
 */
package com.dalvebex.handtrafficbible.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.dalvebex.handtrafficbible.c.RequestTask;
import com.dalvebex.handtrafficbible.exception.RunMainServiceException;

import java.util.ArrayList;
import java.util.List;

public class MainService extends Service implements Runnable {

	private com.dalvebex.handtrafficbible.d.AccountUtil accountUtil;
	private static final int SLEEP_TIME = 500;
	private boolean isRun;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		accountUtil = new com.dalvebex.handtrafficbible.d.AccountUtil(
				this);
		isRun = true;
		Thread thread = new Thread(this);
		thread.start();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void run() {
		Looper.prepare();
		while (isRun) {
			List taskList = RequestTask.getTasks();

			synchronized (taskList) {
				if (taskList.size() > 0) {
					// Only the head is taken per pass, so at most one task runs per 500 ms cycle.
					doTask((RequestTask<?>) taskList.get(0));
				}
			}
			try {
				Thread.sleep(MainService.SLEEP_TIME);
			} catch (InterruptedException e) {
				// An interrupt ends the loop by throwing instead of continuing to poll.
				throw new RunMainServiceException("执行主服务时的中断异常", e.getCause());
			}
		}
	}

	public void doTask(RequestTask<?> task) {
		MainServiceHandler mainServiceHandler = new MainServiceHandler(
				Looper.getMainLooper(), task.getContext());
		Message msg = mainServiceHandler.obtainMessage();
		msg.obj = task.execute();
		mainServiceHandler.sendMessage(msg);
	}

	private boolean isHome() {
		ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
		return this.getHomes().contains(
				rti.get(0).topActivity.getPackageName());

	}

	private List<String> getHomes() {
		List<String> names = new ArrayList<String>();
		PackageManager packageManager = this.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// Collects the package of every activity that answers the home intent, so any installed
		// launcher counts as home.
		intent.addCategory(Intent.CATEGORY_HOME);
		List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(
				intent, PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo ri : resolveInfo) {
			names.add(ri.activityInfo.packageName);
		}
		return names;
	}
}
