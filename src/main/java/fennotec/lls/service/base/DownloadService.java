/*
 * Downloads an APK from the URL in the start intent's "path" extra into PathManager.SAVE_DIR,
 * naming it after the "versionCode" extra. onStartCommand stores both extras and builds the file
 * name, then downloadCall checks connectivity and streams the response on a new thread into the
 * file in 4 KB chunks. Each chunk posts a progress message to mDloadHandler, which adds to
 * nowSize, and a final message sets flag. Connectivity is checked again before each chunk is
 * written, and the thread stops if it has dropped.
 */
package fennotec.lls.service.base;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.fennotec.androidsdk.network.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import fennotec.lls.module.WiFiStateReceiver;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.PathManager;

public class DownloadService extends Service {

    /**
     * Becomes true only when the handler receives the completion message (what == 1).
     */
    private boolean flag = false;

    // 下载链接
    private String path = "";
    //保存文件的名字
    private String fileName = "";
    private String versionCode = "";

    private WiFiStateReceiver wiFiStateReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // String concatenation logs a missing extra as "null".
        Log.e("msg",intent.getStringExtra("path")+"");
        path = intent.getStringExtra("path");
        versionCode = intent.getStringExtra("versionCode");
        initFileName();
        downloadCall();

        // If the process is killed, the system does not restart the service, so an interrupted
        // download is not resumed.
        return Service.START_NOT_STICKY;
    }
    /**
     * For example, versionCode "12" gives "12.apk", and a missing extra gives "null.apk".
     */
    private String initFileName() {
        fileName = versionCode+".apk";
        return fileName;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Running byte total, changed only in the handler and never reset, so a second start on the
     * same instance keeps adding to the earlier total.
     */
    private int nowSize;

    private void downloadCall() {

        //判断是否连网，防止连接类型切换后，还一直耗流量

        if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
            LogUtils.e("msg","网络未连接，无法下载");
            onDestroy();
        }else{
            new Thread(new Runnable(){
                @Override
                public void run(){
                    HttpURLConnection conn = null;
                    try {
                        URL url = new URL(path);
                        conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                        InputStream is = conn.getInputStream();
                        if(is != null)
                        {

                            File file1 = new File(PathManager.SAVE_DIR);
                            if (!file1.exists()) {
                                file1.mkdirs();
                            }

                            // SAVE_DIR and fileName are joined with no separator added between
                            // them.
                            File file = new File(PathManager.SAVE_DIR +fileName);
                            // Rejects a name whose canonical path leaves the save directory, for
                            // example one containing "..".
                            if (!isInsideDir(file1, file)) {
                                LogUtils.e("msg","文件名无效：" + fileName);
                                is.close();
                                return;
                            }
                            // A RandomAccessFile does not truncate on open, so without this delete
                            // a shorter download would leave old bytes from the previous file at
                            // its end.
                            if (file.exists()){
                                file.delete();
                                Log.e("down", "已删除文件");
                            }

                            RandomAccessFile randomAccessFile=new RandomAccessFile(PathManager.SAVE_DIR+fileName,"rwd");
                            byte[] buf=new byte[4*1024];
                            // Is -1 when the server sends no length; it is only passed along in
                            // arg1.
                            int len=conn.getContentLength();
                            int length=0;
                            while((length=is.read(buf))!=-1)
                            {
                                //判断是否连网，防止连接类型切换后，还一直耗流量

                                if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
                                    LogUtils.e("msg","网络已断开，停止service下载");
                                    is.close();
                                    randomAccessFile.close();
                                    return;
                                }
                                randomAccessFile.write(buf,0,length);
                                // arg2 carries the bytes read in this chunk; for example, reads of
                                // 4096, 4096 and 1808 bytes bring nowSize to 10000.
                                Message msg=new Message();
                                msg.arg1=len;
                                msg.what=0;
                                msg.arg2=length;
                                mDloadHandler.sendMessageDelayed(msg,50);

                            }
                            // Sent only after the stream reaches end of input; the early returns
                            // and exceptions skip it, leaving flag false.
                            Message msg=new Message();
                            msg.what=1;
                            mDloadHandler.sendMessageDelayed(msg,50);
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
     * The separator is appended so that a sibling such as "/data/dir2/x" does not pass as inside
     * "/data/dir".
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Created when the service is constructed, so progress and completion are handled on that
     * thread rather than the download thread.
     */
    private Handler mDloadHandler=new Handler()
    {

        public void handleMessage(android.os.Message msg) {

            switch (msg.what)
            {
                case 0:
                    nowSize += msg.arg2;
                    Log.e("down","正在下载。。。。"+nowSize);
                    break;
                case 1:

                    flag = true;
                    Log.e("down","下载完成");

                    break;
            }

        };
    };

}
