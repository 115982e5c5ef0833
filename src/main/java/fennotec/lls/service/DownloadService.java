/*
 * Downloads an update APK in a background service: onStartCommand reads the URL and version code
 * from the start intent, names the file after the version code, and downloadCall streams the HTTP
 * body into the save directory on a new thread. Each written chunk, and then the end of the
 * download, is posted to mDloadHandler, which adds chunk sizes into nowSize and sets flag when the
 * download ends. The fields are set in onStartCommand before the thread starts, so the thread
 * reads the values of the latest start.
 */
package fennotec.lls.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import fennotec.lls.util.FileUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.NetworkUtils;

/**
 * 更新下载，后台服务下载类，用Service实现
 */
public class DownloadService extends Service {

    /**
     * Running byte count, summed from msg.arg2 of each progress message; nothing in the shown code
     * resets it, so a second start keeps adding to the old total.
     */
    private int nowSize;
    private boolean flag = false;
    private String path = "";
    private String fileName = "";
    private String versionCode = "";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // 处理下载进度与下载完成消息
    private Handler mDloadHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                nowSize += msg.arg2;
                LogUtils.e("down_正在下载。。。。" + nowSize);
            } else if (msg.what == 1) {
                flag = true;
                LogUtils.e("down_下载完成");
            }
        }

        ;
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e("" + intent.getStringExtra("path"));
        path = intent.getStringExtra("path");
        versionCode = intent.getStringExtra("versionCode");
        // versionCode must be read first, since initFileName builds the name from it; for example,
        // version code "25" gives "25.apk".
        fileName = initFileName();
        downloadCall();
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed, so an interrupted download is not resumed.
        return Service.START_NOT_STICKY;
    }

    private String initFileName() {
        fileName = versionCode + ".apk";
        return fileName;
    }

    /**
     * Canonicalizes both paths and accepts only a target strictly inside dir; dir and name are
     * joined by plain concatenation, so dir must end with a separator or every name fails.
     * Example: dir "/s/apk/" and name "../x.apk" resolve to "/s/x.apk", which does not start with
     * "/s/apk/", so IOException is thrown; a name that resolves to dir itself is rejected too.
     */
    private static File resolveInDir(String dir, String name) throws IOException {
        File base = new File(dir).getCanonicalFile();
        File target = new File(dir + name).getCanonicalFile();
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void downloadCall() {
        // With no network the thread is never started and nothing is posted to the handler.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            LogUtils.e("msg", "网络未连接，无法下载");
            onDestroy();
        } else {
            new Thread(new Runnable() {// 匿名线程用于下载解析数据
                public void run() {
                    try {
                        URL url = new URL(path);
                        HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation
                                .openConnection(url.openConnection());
                        InputStream is = conn.getInputStream();
                        if (is != null) {
                            // 创建文件
                            File file1 = new File(FileUtils.SAVE_DIR);
                            if (!file1.exists()) {
                                file1.mkdirs();
                            }
                            // A rejected name throws IOException, which the catch below takes, so
                            // no file is written and no end message is sent.
                            File file = resolveInDir(FileUtils.SAVE_DIR, fileName);
                            // The old file is deleted because "rwd" mode writes from offset 0 and
                            // would otherwise leave stale trailing bytes past the end of a shorter
                            // new body.
                            if (file.exists()) {
                                file.delete();
                                LogUtils.e("已删除文件");
                            }

                            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");// rwd表示如果文件不存在，就自动创建
                            int len;
                            byte[] buffer = new byte[1024 * 4];
                            // This is -1 when the server sends no length; it travels only in arg1,
                            // which the handler does not read.
                            int total = conn.getContentLength();
                            while ((len = is.read(buffer)) != -1) {
                                // The network is rechecked before each chunk of up to 4096 bytes;
                                // on disconnect the partial file stays on disk and no end message
                                // is sent, so flag stays false.
                                if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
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
                                // A new Message is posted for each chunk with a 50 ms delay; for
                                // example, a 10000-byte body read in full buffers adds 4096, 4096
                                // and 1808 to nowSize.
                                mDloadHandler.sendMessageDelayed(msg, 50);
                            }
                            //下载完成发消息
                            Message msg = new Message();
                            msg.what = 1;
                            // It is posted after the last chunk with the same delay, so the
                            // handler processes it after every progress message.
                            mDloadHandler.sendMessageDelayed(msg, 50);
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
}
