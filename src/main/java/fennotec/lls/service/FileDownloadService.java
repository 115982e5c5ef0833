/*
 * Downloads an APK from a URL supplied in the start intent on a worker thread, then offers to
 * install it once the download completes. onStartCommand copies the intent extras into fields, and
 * downloadApp streams the response into a file under FileUtils.APP_FILES_DIR. Each chunk posts a
 * what=0 message to mDloadHandler, which adds the chunk size to nowSize. The final what=1 message
 * resets nowSize and, a second later, shows an install prompt over the current activity, or
 * installs directly if no activity is showing. The download and installAPK both locate the file
 * through resolveInDir, so the name must resolve to a file inside that directory.
 */
package fennotec.lls.service;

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

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import fennotec.lls.LLS;
import fennotec.lls.AtyMgr;
import fennotec.lls.ui.wgt.BaseDialogNew;
import fennotec.lls.util.DigitalUtils;
import fennotec.lls.util.FileUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.NDOToast;
import fennotec.lls.util.NetworkUtils;

/**
 * 后台服务下载类，用Service实现
 */
public class FileDownloadService extends Service {

    private Handler mTokenHandler;
    /**
     * Bytes received so far in the current download. A value of zero marks the first chunk, so the
     * "downloading" toast appears only once. It is reset to zero when the download completes.
     */
    private int nowSize = 0;
    /**
     * Set to true each time a completion message is handled.
     */
    private boolean flag = false;

    /**
     * Filled from the start intent in onStartCommand; appName is reassigned again when a download
     * completes.
     */
    private String appUrl = "";
    private String appName = "";
    private String appId = "";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // 处理下载进度与下载完成消息
    private Handler mDloadHandler = new Handler() {
        // Runs on the main looper, because the handler is created while the service is being
        // constructed. For what=0, arg2 is the number of bytes in one chunk. For what=1, obj is
        // the file name.
        public void handleMessage(Message msg) {
            final String name = (String) msg.obj;
            if (msg.what == 0) {
                // For example, with chunks of 4096 and 4096 bytes, only the first chunk sees
                // nowSize == 0 and shows the toast.
                if (nowSize == 0) {
                    NDOToast.showToast("正在下载" + name + "...");
                }
                // After three full 4096-byte buffers, nowSize is 12288, and formatTraffic turns
                // that into the logged size text.
                nowSize += msg.arg2;
                LogUtils.e("Downloading... [" + name + "]..." + DigitalUtils.formatTraffic(nowSize));
            } else if (msg.what == 1) {
                flag = true;
                nowSize = 0;
                NDOToast.showToast(name + "下载完成");
                LogUtils.e("Download [" + name + "] finished");

                //弹出安装Dialog
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Takes the name from the message, not the field, so the prompt and
                        // installAPK refer to the file that actually finished, even if a later
                        // start command changed appName.
                        appName = name;
                        showCheckedNetworkDialog();
                    }
                }, 1000);
            }
        }

        ;
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing appName extra still yields a name, because string concatenation turns null
        // into "null", giving "null.apk".
        appId = intent.getStringExtra("appId");
        appUrl = intent.getStringExtra("appUrl");
        appName = intent.getStringExtra("appName") + ".apk";
        downloadApp();
        // The system will not recreate the service after killing it, so an interrupted download is
        // never resumed.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through startService.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void downloadApp() {
        if (!NetworkUtils.isNetworkConnected(LLS.getContext())) {
            NDOToast.showToast("网络请求失败，请检查您的网路设置");
            onDestroy();
        } else {
            // Copies the fields into finals so the worker thread keeps the URL and name of this
            // request even if a later start command overwrites the fields.
            final String downloadUrl = appUrl;
            final String downloadName = appName;
            new Thread(new Runnable() {// 匿名线程用于下载解析数据
                public void run() {
                    try {
                        URL url = new URL(downloadUrl);
                        HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation
                                .openConnection(url.openConnection());
                        InputStream is = conn.getInputStream();
                        if (is != null) {
                            // 创建文件
                            File file1 = new File(FileUtils.APP_FILES_DIR);
                            if (!file1.exists()) {
                                file1.mkdirs();
                            }
                            // Throws IOException if the name would land outside the download
                            // directory. The catch below logs it, and no completion message is
                            // sent.
                            File file = resolveInDir(FileUtils.APP_FILES_DIR, downloadName);
                            // The old file is deleted first because RandomAccessFile overwrites
                            // from offset 0 without truncating. Without this, a shorter new
                            // download would keep the old file's trailing bytes.
                            if (file.exists()) {
                                file.delete();
                                LogUtils.e("down_已删除文件");
                            }

                            // Mode "rwd" pushes each write's content to storage synchronously.
                            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");// rwd表示如果文件不存在，就自动创建
                            int len;
                            byte[] buffer = new byte[1024 * 4];
                            // The content length is -1 when the server does not send it; it is
                            // only carried in arg1 and never used in the arithmetic.
                            int total = conn.getContentLength();
                            while ((len = is.read(buffer)) != -1) {
                                // Connectivity is checked before every chunk. On disconnect the
                                // thread returns without sending a completion message, so the
                                // partial file stays on disk and no install prompt appears.
                                if (!NetworkUtils.isNetworkConnected(LLS.getContext())) {
                                    LogUtils.e("msg", "网络已断开，停止service下载");
                                    is.close();
                                    randomAccessFile.close();
                                    return;
                                }
                                randomAccessFile.write(buffer, 0, len);
                                Message msg = new Message();
                                msg.arg1 = total;
                                msg.what = 0;
                                msg.arg2 = len;
                                msg.obj = downloadName;
                                mDloadHandler.sendMessageDelayed(msg, 500);
                            }
                            //下载完成发消息
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = downloadName;
                            // The one-second delay is larger than the 500 ms progress delay, so
                            // completion is handled after every progress message already queued.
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

    /**
     * 下载完成后提示是否立即安装
     */
    private void showCheckedNetworkDialog() {
        // The dialog needs a live, non-finishing activity as its host; otherwise the install
        // starts immediately without asking.
        if (AtyMgr.getAppManager().currentActivity() != null && !AtyMgr.getAppManager().currentActivity().isFinishing()) {
            BaseDialogNew mBaseDialog = BaseDialogNew.getDialog(AtyMgr.getAppManager().currentActivity(), "温馨提示", "[" + appName + "]已下载完成，是否立即安装？", "取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }, "确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            installAPK();
                            dialog.dismiss();
                        }
                    });
            WindowManager windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = mBaseDialog.getWindow().getAttributes();
            // Sets the dialog width to 95% of the display; for example, a 1080 px wide display
            // gives 1026 px.
            lp.width = (int) (display.getWidth() * 0.95); // 设置宽度
            mBaseDialog.getWindow().setAttributes(lp);
            mBaseDialog.show();
        } else {
            installAPK();
        }
    }

    /**
     * 安装APK文件
     */
    private void installAPK() {
        File file;
        try {
            // Resolves the file again from appName, so it finds the same file the download wrote
            // under that name.
            file = resolveInDir(FileUtils.APP_FILES_DIR, appName);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Returns silently if the file is missing, so tapping confirm then does nothing visible.
        if (file == null || !file.exists() || !file.isFile()) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // FLAG_ACTIVITY_NEW_TASK is required on every API level because the intent is started from
        // a Service context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(LLS.getContext(), "fennotec.lls.ui.aty.selfservice.UpdateAty", file);
            //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Canonicalizes both paths and accepts the target only if it lies strictly under the
     * directory. Because dir + name is plain concatenation, dir must end with a separator. For
     * example, "/x/apps/" + "a.apk" passes, "/x/apps/" + "../a.apk" resolves to "/x/a.apk" and
     * throws, and "/x/apps" + "a.apk" becomes "/x/appsa.apk" and also throws.
     */
    private static File resolveInDir(String dir, String name) throws IOException {
        File base = new File(dir).getCanonicalFile();
        File target = new File(dir + name).getCanonicalFile();
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }
}
