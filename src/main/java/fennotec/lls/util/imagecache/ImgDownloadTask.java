/*
 * Gets the image for a tag, which is either an "http:" URL or a bare image file name, and caches
 * it as a file under PathManager.IMAGES_CACHE_DIR. If that cache file already exists it is reused.
 * request puts the tag into the shared DOWNMLOADING_LIST while it runs. It reports through the
 * handler in order: optional progress percentages, then the message and downloadOver with state
 * and bitmap, then, on success, notifyViewChange after a half-second pause. requestGet and
 * requestPost do nothing.
 */
package fennotec.lls.util.imagecache;

import android.graphics.Bitmap;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import fennotec.lls.util.PathManager;

import org.apache.http.NameValuePair;

/**
 * 图片下载类
 */
@NBSInstrumented
public class ImgDownloadTask implements TaskInterface {
    /**
     * Matches a tag ending in letters, digits or underscores plus a gif, jpg, jpeg, bmp or png
     * extension, with an optional slash before the name; find() means "a/b_1.png" matches on its
     * tail.
     */
    public static final Pattern TAG_PATTERN = Pattern.compile("/?([0-9A-Za-z_]+)\\.(gif|jpe?g|bmp|png)$");
    /**
     * Each request puts its tag here with value 0 on entry and removes it in its finally block.
     */
    public static final HashMap<String, Integer> DOWNMLOADING_LIST = new HashMap<String, Integer>();
    private ImgDownloadTaskHandler mTaskHandler;
    private String tag;//下载地址或文件名
    private boolean progress;// 开启进度监听

    public ImgDownloadTask(ImgDownloadTaskHandler taskHandler, String tag,
                           boolean progress) {
        mTaskHandler = taskHandler;
        this.tag = tag;
        this.progress = progress;
        // The handler keeps the tag so that taskResult can report which image the result belongs
        // to.
        mTaskHandler.setTag(tag);
    }

    public void requestGet(String prefixes) {
    }

    public void requestPost(String prefixes, List<NameValuePair> postParmars) {
    }

    public void request(String prefixes) {
        DOWNMLOADING_LIST.put(tag, 0);
        // Stays -999 unless a cached file is found or a 200 download finishes, so every other path
        // reports -999 to downloadOver.
        int state = -999;
        Bitmap bitmap = null;
        String message = "下载失败";
        try {
            String downloadFile = null;
            // A tag that is neither an http: URL nor a matching file name leaves downloadFile
            // null, so only the cache lookup can succeed.
            if (tag.startsWith("http:")) {
                downloadFile = tag;
            } else if (Pattern.compile(TAG_PATTERN.toString()).matcher(tag).find()) {// 仅为图片文件名
                if (tag.startsWith("/")) {
                    downloadFile = "" + tag;
                } else {
                    downloadFile = "" + tag;
                }
            }

            Log.e("url", downloadFile);
            // The cache file is named from getMD5 of the whole tag, so a later request for the
            // same tag finds this file.
            File file = new File(PathManager.IMAGES_CACHE_DIR + new MD5().getMD5(tag));
            // 如果文件存在
            if (file.exists() && file.isFile()) {
                message = file.getPath();
                state = 0;
                bitmap = BitmapUtil.getLocalFileImageBitmap(file, -1);
            } else {
                if (downloadFile != null) {
                    URL url = new URL(downloadFile);
                    HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                    conn.setConnectTimeout(30 * 1000);
                    conn.setRequestMethod("GET");
                    // Any other response code keeps the default failure message and state -999.
                    if (conn.getResponseCode() == 200) {
                        int total = conn.getContentLength();
                        Log.e("total", total + "");
                        InputStream in = conn.getInputStream();
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                        int current = 0;
                        byte[] b = new byte[1024];
                        int len;
                        // The percent is current*100/total and is sent only when it rises; with
                        // total 2048, the first 1024-byte read sends 50 and the second sends 100.
                        if (progress) {
                            int pro = 0;
                            int oldPro = 0;
                            while ((len = in.read(b)) != -1) {
                                out.write(b, 0, len);//写到本地
                                current += len;
                                oldPro = (current * 100) / total; // 读取进度
                                if (oldPro > pro) {
                                    pro = oldPro;
                                    // 发送下载进度到用户接口
                                    mTaskHandler.setProgress(pro);
                                }
                            }
                        } else {
                            while ((len = in.read(b)) != -1) {
                                out.write(b, 0, len);//写到本地
                            }
                        }

                        out.flush();
                        out.close();
                        } catch (Exception ex) {
                            out.close();
                            file.delete();
                            throw ex;
                        }
                        in.close();
                        Log.e("Image File Size", file.length() / 1024f + "k");
                        // 更新文件修改时间
                        file.setLastModified(System.currentTimeMillis());
                        message = file.getPath();
                        bitmap = BitmapUtil.getLocalFileImageBitmap(file, -1);
                        state = 0;
                    }
                }
            }
        } catch (Exception e) {
            // The exception's message replaces the default failure text.
            e.printStackTrace();
            message = e.getMessage();
        } finally {
            // This runs on every path. setMessage must come before downloadOver because the
            // handler reads the stored message when it handles the result message.
            DOWNMLOADING_LIST.remove(tag);
            mTaskHandler.setMessage(message);
            mTaskHandler.downloadOver(state, bitmap);
            if (state == 0) {
                try {
                    // This blocks the calling thread for 500 ms before the view refresh. The inner
                    // finally still sends notifyViewChange if the sleep is interrupted.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // 更新视图
                    mTaskHandler.notifyViewChange();
                }
            }
        }
    }
}
