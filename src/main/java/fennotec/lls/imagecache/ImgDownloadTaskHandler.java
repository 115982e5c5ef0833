/*
 * Carries image-download events from a worker onto this handler's thread. setProgress,
 * downloadOver and notifyViewChange each pack a Message with a what code of 0, 1 or 2 and send it.
 * handleMessage runs the superclass handling first, then switches on that code to call the
 * matching abstract callback. tag and message are plain fields set through setters and passed to
 * taskResult.
 */
package fennotec.lls.imagecache;

import android.graphics.Bitmap;
import android.os.Message;

import com.fennotec.androidsdk.network.SuperTaskHandler;

/**
 * 下载图片的任务的HADNLER
 */
public abstract class ImgDownloadTaskHandler extends SuperTaskHandler {
    /**
     * Read when a code-1 message is handled, not when downloadOver sends it, so a later setTag or
     * setMessage changes what taskResult receives.
     */
    private String tag;
    private String message;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The codes must match the three senders below; any other what value reaches no callback.
        switch (msg.what) {
            case 0:
                progress(msg.arg1);
                break;
            case 1:
                // msg.obj is whatever bitmap downloadOver was given, possibly null.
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

    /**
     * @param current value of the progress
     */
    public void setProgress(int current) {
        Message message = obtainMessage();
        message.what = 0;
        message.arg1 = current;
        sendMessage(message);
    }

    public void downloadOver(int result, Bitmap bitmap) {
        Message message = obtainMessage();
        message.what = 1;
        message.arg1 = result;
        message.obj = bitmap;
        sendMessage(message);
    }

    public void notifyViewChange() {
        Message message = obtainMessage();
        message.what = 2;
        sendMessage(message);
    }

    public abstract void progress(int current);

    public abstract void notifyView();

    public abstract void taskResult(int result, String message, String tag, Bitmap drawable);
}
