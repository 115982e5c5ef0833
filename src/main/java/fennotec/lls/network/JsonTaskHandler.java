/*
 * Turns the raw response text in a handler message into a server code and payload, then passes
 * them to taskResultSuccess or taskResultFail for the subclass. Callbacks post either SUCCESS with
 * the body text or ERROR with a message string. On success the text is unescaped and unwrapped,
 * parsed as JSON, and its code replaces msg.what.
 */
package fennotec.lls.network;

import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import fennotec.lls.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回为JSON格式时使用的TaskHandler
 * 这里处理了服务器异常和JSON解析异常
 *
 */
@NBSInstrumented
public abstract class JsonTaskHandler extends SuperTaskHandler {

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);

        // msg.obj must be a String or null, since it is cast directly.
        String result = (String) msg.obj;
        if (msg.what == SUCCESS && result != null) {
            try {
                String jsoncode;
                // Backslashes are stripped only when no literal backslash-n appears. A quoted body
                // "{\"code\":\"0\"}" becomes "{"code":"0"}", and the quote check below then
                // reduces it to {"code":"0"}.
                if (!result.contains("\\n")) {
                    result = result.replace("\\","");
                }
                //去掉包裹整个结果的首尾引号
                if (result.startsWith("\"")) {
                    // Drops the first and last characters, on the assumption that the closing
                    // quote matches the opening one.
                    result = result.substring(1, result.length() - 1);
                }

                JSONObject json = NBSJSONObjectInstrumentation.init(result);
                // Two shapes are accepted. With {"result":{"code":..}} the full text is passed on.
                // With {"code":..,"result":..} only the inner result value is passed on.
                if (json.optJSONObject("result") != null) {
                    jsoncode = json.getJSONObject("result").getString("code");
                } else if (json.has("code")) {
                    jsoncode = json.getString("code");
                    result = json.getString("result");
                } else {
                    LogUtils.e("ERROR_没有解析出head 或者 body");
                    jsoncode = "10000";
                }
                // The server code becomes what even when it is not 0, so taskResultSuccess
                // receives error codes too and must check what.
                msg.what = Integer.parseInt(jsoncode);
                taskResultSuccess(msg.what, result);
            } catch (JSONException e) {
                e.printStackTrace();
                taskResultFail(10000, "系统繁忙，请稍后再试");
            }
        } else if (result != null && !result.equals("")) {
            taskResultFail(msg.what, result);
        } else {
            taskResultFail(10000, "系统异常，请稍后重试");
        }
    }

    public abstract void taskResultSuccess(int what, String result);

    public abstract void taskResultFail(int what, String result);
}
