/*
 * Runs app-wide startup and teardown for the app. On start it may dump recent logcat output to a
 * crash report on a background thread. It wipes the app's private and SD card data once while a
 * stored flag is still true. It then installs a default uncaught-exception handler that records
 * the crash and passes it on to the previous handler, and finally initialises the login layer.
 * Teardown closes login and stops screen-status checks.
 */
package com.huawei.rcs;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.huawei.rcs.login.LoginApi;
import com.huawei.rcs.system.SysApi;
import com.huawei.rcs.utils.ScreenActionUtil;
import com.huawei.sci.SciLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

public class RCSApplication extends Application {
    private static final String TAG = RCSApplication.class.getSimpleName();
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static Context mContext;
    private static LocalBroadcastManager mLocalBroadcastManager;
    RCSCrashHandler crashandler = RCSCrashHandler.getInstance();

    /**
     * Read when the object is constructed, before startCrashLogCatch replaces the default handler,
     * so it keeps the previous handler that the new one forwards to.
     */
    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    private static final String sdkCrashLogTempFileName = "temp";
    private static final String sdkCrashLogFileName = "SDKCrashreport.txt";

    /**
     * 标识：清理数据
     */
    private static final String CLEAR_TAG = "key_clear_data";

    //默认当前版本号
    private static final String DEFAULT_CUR_VERSION = "V1.2.88.5-02230000";
    //主进程的包名
    private static final String MAIN_PACKAGENAME = "com.huawei.rcs";

    public static Context getInstance() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");

        mContext = this;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);


        SharedPreferences sp = getSharedPreferences("setting_config", Context.MODE_PRIVATE);
        // Log capture only runs when this stored setting is true. It runs on its own thread so the
        // logcat process and the file writes do not hold up startup.
        if(sp != null && sp.getBoolean("key_create_short_cut",false)){
            new Thread(new Runnable() {
                public void run() {
                    getSDKCrashLog();
                }

            }).start();
        }

        //  当前版本需要清除数据
        boolean clearData = true;
        if (sp != null) {
            // A missing key reads as true, so a fresh install clears data on its first launch.
            clearData = sp.getBoolean(CLEAR_TAG, true);
        }

        // Wiping happens only when the package name matches MAIN_PACKAGENAME. The flag is then
        // written as false with a synchronous commit, so later launches skip the wipe.
        if (sp != null && clearData == true && MAIN_PACKAGENAME.equals(getPackageName())) {
            clearApplicationData();

            if (SysApi.FileUtils.isExistSDCard()) {
                File appSDDir = new File(getSDAppDir());

                deleteDir(appSDDir);
            }

            //  清除完成之后，使之不再清除
            sp.edit().putBoolean(CLEAR_TAG, false).commit();
        }

        // Installed after the wipe and before LoginApi.init, so a crash during login
        // initialisation is recorded by the new handler.
        startCrashLogCatch();

        String curVersion = "V1.2.88.21-02230000";
        LoginApi.init(this, curVersion);

    }

    private void getSDKCrashLog() {
        InputStream inputStream = null;
        try {
            ArrayList<String> commands = new ArrayList<String>();
            commands.add("/system/bin/logcat");
            commands.add("-d");
            commands.add("-t 1000");
            commands.add("DEBUG:I");
            commands.add("MyApp:D");
            commands.add("*:S");

            // With -d, logcat dumps its buffer and exits instead of streaming, so reading its
            // output reaches an end. The filter specs silence every tag except DEBUG at info level
            // and MyApp at debug level.
            Process process = Runtime.getRuntime().exec(commands.toArray(new String[commands.size()]));
            inputStream = process.getInputStream();

            saveSDKCrashLog(inputStream);
        } catch (Exception e) {
            SciLog.e(TAG, "getSDKCrashLog error");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void onTerminate() {
        Log.d(TAG, "onTerminate");

        LoginApi.close();
        ScreenActionUtil.stopChkScreenStatus();
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        Log.d(TAG, "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");

        super.onConfigurationChanged(newConfig);
    }

    private void startCrashLogCatch() {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                /* save the crash info, then pass it on to the previous handler */
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Clears this app's notifications before the process dies.
                notificationManager.cancelAll();
                // Uses commit rather than apply so the crash flag is written to disk before the
                // process goes down.
                getApplicationContext().getSharedPreferences("setting_config", Context.MODE_PRIVATE).edit().putBoolean("crash_tag", true).commit();

                crashandler.saveCrashInfo2File(getApplicationContext(), ex);
                // Passing the exception on lets the previously installed handling still run after
                // the report is saved.
                handler.uncaughtException(thread, ex);
            }

        });
    }

    private void clearApplicationData() { //删除app默认dir
        File cache = getCacheDir();
        if (null == cache) {
            Log.d(TAG, "clearApplicationData(), enter, getCacheDir return null.");
        } else {
            // The cache directory's parent is the app's private data directory. Every entry in it
            // except lib is deleted recursively.
            File appDir = new File(cache.getParent());
            if (appDir.exists()) {
                String[] children = appDir.list();
                for (String s : children) {
                    if (!s.equals("lib")) {
                        deleteDir(new File(appDir, s));
                    }
                }
            }
        }
    }

    /**
     * Deletes children depth-first, because a directory can only be removed once it is empty. At
     * the first child that fails to delete it returns false and leaves this directory in place. A
     * plain file skips the loop and is deleted directly. A null argument returns false.
     */
    private static boolean deleteDir(File dir) {
        boolean value = false;
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return value;
                }
            }
        }

        if (dir != null) {
            value = dir.delete();
        }
        return value;
    }

    private String getSDAppDir() {
        return SysApi.FileUtils.getSaveFilePath();
    }

    private void saveSDKCrashLog(final InputStream inputStream) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String temFileName;
            String rootPath;
            if (SysApi.FileUtils.isExistSDCard()) {
                rootPath = SysApi.FileUtils.getSDCardRoot() + "hrslog";
            } else {
                // Without an SD card the log goes under the app's internal data directory instead.
                rootPath = "/data/data/" + getPackageName() + "/hrslog";
            }
            temFileName = rootPath + File.separator + sdkCrashLogTempFileName;

            // Null means the temp file could not be created, and nothing is written.
            File temFile = SysApi.FileUtils.createFile(temFileName);

            if (temFile == null) {
                return;
            }
            wirteFileStream(temFile, reader, rootPath);

        } catch (IOException e) {
        } catch (IndexOutOfBoundsException e) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Copies every line from the reader into the temp file, adding a newline to each, and counts
     * the lines. A dump of at least 50 lines is renamed to the report file name. A shorter dump is
     * treated as not worth keeping and is deleted.
     */
    private static void wirteFileStream(File temFile, BufferedReader reader, String rootPath) {

        String temContent;
        OutputStream outputStream = null;
        int minCrashLogLines = 50;
        int lineNumber = 0;
        try {
            outputStream = new FileOutputStream(temFile);
            while ((temContent = reader.readLine()) != null) {
                temContent = temContent + "\n";
                byte[] temBytes = temContent.getBytes();
                outputStream.write(temBytes, 0, temBytes.length);
                lineNumber++;
            }

            // For example, 30 lines copied means the temp file is deleted, while 1000 lines means
            // it becomes SDKCrashreport.txt under rootPath.
            if (lineNumber >= minCrashLogLines) {
                File sdkCrashLog = SysApi.FileUtils.createFile(rootPath + File.separator + sdkCrashLogFileName);
                if (sdkCrashLog == null) {
                    return;
                }
                if (!temFile.renameTo(sdkCrashLog)) {
                    SciLog.e(TAG, "delete file failed");
                }
            } else {
                if (!temFile.delete()) {
                    SciLog.e(TAG, "delete file failed");
                }
            }
            outputStream.flush();

        } catch (IOException e) {
            SciLog.e("readfile", e.getMessage());
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }

}
