/*
 * Downloads an APK named in the start intent on a background thread, then requests a reward for it
 * and offers to install it. onStartCommand copies the intent extras into fields and calls
 * downloadApp. Its worker thread streams the response into a file under PathManager.APP_FILES_DIR
 * and posts progress (what 0) and completion (what 1) messages to mDloadHandler on the main
 * thread. Completion schedules appGiveGold and then showCheckedNetworkDialog, which launches the
 * installer through a dialog, or directly when no live activity exists. appGiveGold may trigger a
 * re-login whose result reaches mTokenHandler, and the fields appName, appId and nowSize are
 * shared across all these steps.
 */
package fennotec.lls.service.base;

import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.fennotec.androidsdk.network.NetworkUtil;
import com.fennotec.androidsdk.network.TaskHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.LLS;
import fennotec.lls.bean.base.PersonaRegisterResult;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.widget.LMToast;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.PathManager;
import fennotec.lls.util.TrafficUtil;
import fennotec.lls.ui.wgt.BaseDialogNew;

public class FileDownloadService extends Service {
    /**
     * Running byte total for the current download, summed on the main thread from each chunk
     * message; zero means no chunk has been reported yet, which is when the downloading toast
     * appears.
     */
    private int nowSize = 0;
    /**
     * Set to true when a download completes; nothing shown here reads it.
     */
    private boolean flag = false;
    private String appUrl = "";
    private String appName = "";
    private String appId = "";
    /**
     * Created in onCreate, so it exists before any appGiveGold call can hand it to the re-login.
     */
    private Handler mTokenHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any download can finish, because appGiveGold passes the token handler to
        // login.
        initTokenHandler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start overwrites these fields, so a second start before the first download finishes
        // changes appName and appId for the shared handlers. ".apk" is appended to the extra as
        // given, so a missing appName extra yields "null.apk".
        appId = intent.getStringExtra("appId");
        appUrl = intent.getStringExtra("appUrl");
        appName = intent.getStringExtra("appName")+".apk";
        downloadApp();
        // The system does not restart the service after killing it, so an interrupted download is
        // not resumed.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /** 下载应用
     */
    private void downloadApp() {
        //判断是否连网，防止连接类型切换后，还一直耗流量
        if (!NetworkUtil.isNetworkConnected(LLS.getContext())) {
            LMToast.showToast("网络请求失败，请检查您的网路设置");
            onDestroy();
        } else {
            // Snapshot of the fields so the worker thread keeps this start's values even if
            // onStartCommand runs again meanwhile.
            final String appUrl = this.appUrl;
            final String appName = this.appName;
            final String appId = this.appId;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection conn = null;
                    try {
                        URL url = new URL(appUrl);
                        // The connection is passed through an instrumentation wrapper before the
                        // stream is opened; connection failures surface as IOException and are
                        // caught below.
                        conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                        InputStream is = conn.getInputStream();
                        if (is != null) {
                            File file1 = new File(PathManager.APP_FILES_DIR);
                            if (!file1.exists()) {
                                file1.mkdirs();
                            }
                            File file = new File(PathManager.APP_FILES_DIR + appName);
                            // Rejects names whose canonical path leaves the download directory,
                            // for example an appName extra of "../x" that becomes "../x.apk".
                            if (!isInsideDir(file1, file)) {
                                LogUtils.e("msg", "文件名无效：" + appName);
                                is.close();
                                return;
                            }
                            // The old file is removed first because the random-access file writes
                            // from offset zero and would otherwise keep trailing bytes of a longer
                            // previous file.
                            if (file.exists()) {
                                file.delete();
                                LogUtils.e("down", "已删除文件");
                            }
                            // Mode "rwd" writes each chunk's content synchronously to storage.
                            RandomAccessFile randomAccessFile = new RandomAccessFile(PathManager.APP_FILES_DIR + appName, "rwd");
                            byte[] buf = new byte[4 * 1024];
                            // Content length, or -1 if the server sends none; it travels as arg1,
                            // but the handler only uses arg2.
                            int len = conn.getContentLength();
                            int length;
                            // Each read returns up to 4096 bytes, and connectivity is rechecked
                            // before every chunk is written, so a lost connection stops the
                            // download and leaves a partial file.
                            while ((length = is.read(buf)) != -1) {
                                //判断是否连网，防止连接类型切换后，还一直耗流量
                                if (!NetworkUtil.isNetworkConnected(LLS.getContext())) {
                                    LogUtils.e("msg", "网络已断开，停止service下载");
                                    is.close();
                                    randomAccessFile.close();
                                    return;
                                }
                                randomAccessFile.write(buf, 0, length);
                                Message msg = new Message();
                                msg.arg1 = len;
                                msg.what = 0;
                                msg.arg2 = length;
                                // Progress messages are delayed 500 ms and the completion message
                                // 1000 ms. Since completion is sent after the last chunk, it
                                // always arrives after every progress message, so its reset of
                                // nowSize is not undone by a late chunk.
                                mDloadHandler.sendMessageDelayed(msg, 500);
                            }
                            Message msg = new Message();
                            msg.what = 1;
                            // The name and id travel inside the message so completion handling
                            // uses this download's values rather than whatever the fields hold by
                            // then.
                            msg.obj = new String[] {appName, appId};
                            mDloadHandler.sendMessageDelayed(msg, 1000);
                            is.close();
                            randomAccessFile.close();
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        // Appending the separator makes a sibling such as "/data/apps2" fail the prefix test
        // against "/data/apps".
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        // Canonical paths resolve ".." segments and symbolic links, so the comparison uses the
        // real locations.
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Created with the default constructor during service construction, so it runs on the main
     * thread and all field updates from messages happen there.
     */
    private Handler mDloadHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if(nowSize == 0){
                        LMToast.showToast("正在下载" + appName + "...");
                    }
                    nowSize += msg.arg2;
                    LogUtils.e("msg", "Downloading... [" + appName + "]..." + TrafficUtil.formatTraffic(nowSize));
                    break;
                case 1:
                    flag = true;
                    // Reset so the next download shows its starting toast again.
                    nowSize = 0;
                    final String[] app = (String[]) msg.obj;
                    LMToast.showToast(app[0] + "下载完成");
                    LogUtils.e("msg", "Download [" + app[0] + "] finished");
                    // After a further second, the fields are set back to this download's name and
                    // id before the reward request and install prompt read them.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appName = app[0];
                            appId = app[1];
                            appGiveGold();
                            showCheckedNetworkDialog();
                        }
                    }, 1000);
                    break;
            }
        };
    };


    /**
     * 下载应用后送金币
     */
    private void appGiveGold() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", AppCache.getInstance(LLS.getContext()).getLoginInfo().getToken());
        map.put("appId", appId);
        map.put("iosAndroid", "ANDROID");
        LogUtils.e("msg", "下载应用送金币：APPID-" + appId + "调用成功");
        // Asynchronous request; a failure response is ignored.
        OkHttpTaskManager.addTask("/lls/appGiveGold",
                map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int retCode, String resultStr) {

                Gson gson = null;
                PersonaRegisterResult bean = null;
                try {
                    gson = GsonUtil.getInstance().buildGson();
                    bean = gson.fromJson(resultStr, PersonaRegisterResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure leaves bean null, and the response is then ignored.
                if (bean != null){
                    if(bean.getResult().getCode() == 90000){
                        // 重新登录，成功后由mTokenHandler再次领取
                        LoginOutTimeUtil.getInstance(FileDownloadService.this.getApplicationContext()).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int fetCode, String message) {
            }
        });
    }

    private void initTokenHandler() {
        mTokenHandler = new Handler(){

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only this message value repeats the reward request; any other message from the
                // login is ignored.
                if (msg.what == 10001){
                    appGiveGold();
                }
            }

        };
    }

    private void showCheckedNetworkDialog() {
        // Captured when the dialog is built, for use when the confirm button is tapped.
        final String name = appName;
        // A dialog needs a running, non-finishing activity; without one, installation starts
        // immediately without asking.
        if (AtyMgr.getAppManager().currentActivity() != null && !AtyMgr.getAppManager().currentActivity().isFinishing()) {
            BaseDialogNew mBaseDialog = BaseDialogNew.getDialog(AtyMgr.getAppManager().currentActivity(), "温馨提示", "["+ appName + "]已下载完成，是否立即安装？", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    appName = name; // this dialog's app, though a later download may have finished since
                    installAPK();
                    dialog.dismiss();
                }
            });
            WindowManager windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = mBaseDialog.getWindow().getAttributes();
            // The dialog takes 95% of the display width, for example 1080 px gives 1026 px.
            lp.width = (int) (display.getWidth() * 0.95);
            mBaseDialog.getWindow().setAttributes(lp);
            mBaseDialog.show();
        }else {
            installAPK();
        }
    }

    /** 安装
    */
    private void installAPK() {
        // The path is rebuilt from the appName field, so callers must set appName to the target
        // app before calling.
        File file = new File(PathManager.APP_FILES_DIR + appName);
        if (file != null && file.isFile() && file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.M) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                Uri contentUri= FileProvider.getUriForFile(LLS.getContext(), "fennotec.lls.ui.activity.VersionUpdateUIAty", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(contentUri,"application/vnd.android.package-archive");
            }else{
                intent.setDataAndType(Uri.parse("file://"+PathManager.APP_FILES_DIR + appName),
                        "application/vnd.android.package-archive");
            }
            // Both branches have set NEW_TASK, which starting an activity from a service context
            // requires.
            startActivity(intent);
        }
    }

}
