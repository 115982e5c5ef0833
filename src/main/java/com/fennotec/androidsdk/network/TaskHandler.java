/*
 * Turns messages from SuperTaskHandler into success or failure callbacks for subclasses.
 * handleMessage first lets the parent class handle the message. It then sends a String payload to
 * handleString and a Bitmap payload to handleBitmap; any other payload gets no callback here.
 * handleString unwraps the response text, parses it as JSON and replaces msg.what with the code it
 * reads, then calls taskResultSuccess. Parse errors and non-SUCCESS messages go to taskResultFail,
 * with code 10000 or the message's own code.
 */
package com.fennotec.androidsdk.network;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 延伸SuperTaskHandler的handler的功能更强大
 */
@NBSInstrumented
public abstract class TaskHandler extends SuperTaskHandler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.obj instanceof String) {
            String result = (String) msg.obj;
            handleString(msg, result);
        } else if (msg.obj instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) msg.obj;
            handleBitmap(msg, bitmap);
        }
    }

    private void handleString(Message msg, String result){
        if (msg.what == SUCCESS && result != null) {
            try {

                // Escaping backslashes are stripped only when the text holds no literal
                // backslash-n pair; for example {\"code\":\"0\"} becomes {"code":"0"}.
                if (!result.contains("\\n")) {
                    result = result.replace("\\", "");
                }
                // A leading quote is treated as the whole JSON having been sent as a quoted
                // string, so the first and last characters are cut off; the last one is not
                // checked.
                if(result.startsWith("\"")){
                    result = result.substring(1, result.length() - 1);
                }

                JSONObject json = NBSJSONObjectInstrumentation.init(result);
                String jsoncode = "";
                // With a nested result object, the code comes from there and result keeps the full
                // JSON text. With a top-level code, result becomes the message field, and a
                // missing message throws JSONException.
                if (json.optJSONObject("result") != null) {
                    jsoncode = json.getJSONObject("result").getString("code");
                } else if (json.has("code")) {
                    jsoncode = json.getString("code");
                    result = json.getString("message");
                }else{
                    Log.e("解析错误", "没有解析出result or code");
                    // With neither key, parseInt("10000") succeeds, so the full text still reaches
                    // taskResultSuccess with code 10000.
                    jsoncode = "10000";
                }
                // parseInt throws NumberFormatException on a non-numeric code, which is
                // reported as a parse failure.
                try {
                    msg.what = Integer.parseInt(jsoncode);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    taskResultFail(10000,"解析出错");
                    return;
                }
                // Subclasses receive the server's code here, not SUCCESS.
                taskResultSuccess(msg.what, result);
            } catch (JSONException e) {
                e.printStackTrace();
                taskResultFail(10000,"解析出错");
            }

        } else {
            // Null or empty text gets a generic retry message with code 10000; otherwise the
            // original what and text are passed on.
            if (result == null || result.equals("")) {
                taskResultFail(10000, "系统异常，请稍后重试");
            } else {
                taskResultFail(msg.what, result);
            }
        }
    }

    /**
     * 访问网络失败,状态码为空,则可能是网络连接有问题或者IP有问题
     *
     * @param message
     */
    public abstract void taskResultFail(int what, String message);

    /**
     * 访问网络成功,状态码的success为true
     *
     * @param message, 网络返回的信息
     */
    public abstract void taskResultSuccess(int what, String message);

    /**
     * Does nothing by default; subclasses override it to receive bitmaps, with msg.what passed
     * unchanged.
     */
    public void taskResultSuccess(int what, Bitmap bitmap) {
    }

    /**
     * 将msg中的图片交给taskResultSuccess处理
     *
     * @param msg
     * @param bitmap
     */
    private void handleBitmap(Message msg, Bitmap bitmap) {
        taskResultSuccess(msg.what, bitmap);
    }

}
