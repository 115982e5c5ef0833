package fennotec.lls.util.download;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one picture to a file. The picture is written to "path.tmp" and renamed to path once
 * complete, so a broken download never replaces the saved picture. Tells the handler 10001 when the
 * file is saved and 10000 when the download failed.
 */
public class PicDownloadThread extends Thread {

    private final String url;
    private final String path;
    private final Handler handler;

    public PicDownloadThread(String url, String path, Handler handler) {
        this.url = url;
        this.path = path;
        this.handler = handler;
    }

    @Override
    public void run() {
        File file = new File(path);
        File temp = new File(path + ".tmp");
        HttpURLConnection connection = null;
        boolean saved = false;
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                saved = (!file.exists() || file.delete()) && temp.renameTo(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            temp.delete();
        }
        if (handler != null) {
            handler.sendEmptyMessage(saved ? 10001 : 10000);
        }
    }
}
