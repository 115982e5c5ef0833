/*
 * Installs the app-wide crash handler once, when the application is created, using the application
 * context.
 */
package fennotec.lls.activity.tony.crash;

import android.app.Application;

/**
 * 捕获应用程序异常
 */
public class CrashApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler handler = CrashHandler.getInstance();
		handler.init(getApplicationContext());
	}

}
