/*
 * Routes each handler message by the type of its payload. A String result is cleaned and then sent
 * to either the success or the failure callback. A Bitmap result always goes to the bitmap success
 * callback, which does nothing unless a subclass overrides it. Subclasses must implement the two
 * String callbacks.
 */
package fennotec.lls.network;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

/**
 * 类描述：任务管理类
 */
public abstract class TaskHandler extends SuperTaskHandler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // A payload that is neither a String nor a Bitmap, including null, reaches no callback.
        if (msg.obj instanceof String) {
            String result = (String) msg.obj;
            handleString(msg, result);
        } else if (msg.obj instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) msg.obj;
            handleBitmap(msg, bitmap);
        }
    }

    /**
     * 业务数据处理
     *
     * @param msgIdWhat
     * @param bitmap
     */
    public void taskResultSuccess(int msgIdWhat, Bitmap bitmap) {
    }

    private void handleString(Message msg, String result) {
        // A SUCCESS message with null text falls through to the empty-text branch below and is
        // reported as a failure with the busy message.
        if (msg.what == SUCCESS && result != null) {
            // Backslashes are removed only when the text holds no literal backslash-n, so
            // {\"head\":0} becomes {"head":0}.
            if (!result.contains("\\n")) {
                result = result.replace("\\", "");
            }
            // Drops the first and last character when the text opens with a quote, so "{...}"
            // becomes {...}.
            if (result.startsWith("\"")) {
                result = result.substring(1, result.length() - 1);
            }
            // Text that mentions neither "head" nor "result" counts as a failure, even when the
            // code is SUCCESS.
            if (result.contains("head") || result.contains("result")) {
                taskResultSuccess(msg.what, result);
            } else taskResultFail(msg.what, result);
        } else if (TextUtils.isEmpty(result)) {
            result = "系统繁忙，请稍后再试";
            taskResultFail(msg.what, result);
        } else if (msg.what == 400 || msg.what == 404) {
            result = "系统繁忙，请稍后再试";
            taskResultFail(msg.what, result);
        } else {
            taskResultFail(msg.what, result);
        }


    }


    private void handleBitmap(Message msg, Bitmap bitmap) {
        taskResultSuccess(msg.what, bitmap);
    }

    public abstract void taskResultFail(int msgIdWhat, String result);

    public abstract void taskResultSuccess(int msgIdWhat, String result);

}
