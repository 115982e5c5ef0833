/*
 * Turns a download task's calls into messages on this handler and dispatches them to the abstract
 * callbacks: what 0 carries a progress percent, 1 a result code and bitmap, and 2 a view refresh.
 */
package fennotec.lls.util.imagecache;

import android.graphics.Bitmap;
import android.os.Message;

import com.fennotec.androidsdk.network.SuperTaskHandler;

public abstract class ImgDownloadTaskHandler extends SuperTaskHandler {
    private String tag;
    private String message;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                progress(msg.arg1);
                break;
            case 1:
                // tag and message are plain fields read when this message is handled rather than
                // when it was sent, so a setMessage call made in between changes what is reported.
                taskResult(msg.arg1, message, tag, (Bitmap) msg.obj);
                break;
            case 2:
                notifyView();
                break;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProgress(int progress) {
        Message m = obtainMessage();
        m.what = 0;
        m.arg1 = progress;
        sendMessage(m);
    }

    public void downloadOver(int code, Bitmap bitmap) {
        Message m = obtainMessage();
        m.what = 1;
        m.arg1 = code;
        m.obj = bitmap;
        sendMessage(m);
    }

    public void notifyViewChange() {
        Message m = obtainMessage();
        m.what = 2;
        sendMessage(m);
    }

    public abstract void notifyView();

    public abstract void progress(int pro);

    public abstract void taskResult(int code, String msg, String tag,
                                    Bitmap bitmap);
}
