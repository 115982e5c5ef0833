package fennotec.lls.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.util.LogUtils;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旧接口(/lls/..., /resources/...)的请求类：地址为 InterfaceConfig.POST_URL + "/api" + 路径，
 * 结果在主线程交给ResponseCallback
 */
public class ApiClient {

    private static final String TAG = "ApiClient";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * GET请求
     */
    public static void get(String path, ResponseCallback callback) {
        send(new Request.Builder().url(getUrl(path)).get().build(), callback);
    }

    /**
     * POST请求，参数以表单提交
     */
    public static void post(String path, List<NameValuePair> params, ResponseCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (NameValuePair pair : params) {
                if (pair != null) {
                    form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
                }
            }
        }
        send(new Request.Builder().url(getUrl(path)).post(form.build()).build(), callback);
    }

    /**
     * 无参数为GET请求
     */
    public static void request(String path, ResponseCallback callback) {
        get(path, callback);
    }

    /**
     * 有参数为POST请求
     */
    public static void request(String path, List<NameValuePair> params, ResponseCallback callback) {
        post(path, params, callback);
    }

    private static String getUrl(String path) {
        return InterfaceConfig.POST_URL + "/api" + path;
    }

    private static void send(Request request, final ResponseCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        LogUtils.e(TAG, "请求的地址: " + request.url());
        CLIENT.newCall(request).enqueue(new OkHttpCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                deliver(handler, callback, false, SuperTaskHandler.ERROR,
                        e instanceof SocketTimeoutException ? "服务器响应超时" : "网络已断开，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);
                int code = response.code();
                try {
                    if (code == 200) {
                        String body = response.body().string();
                        if (body.indexOf("<!DOCTYPE") != -1) {// 如果成功，但是返回的是html
                            deliver(handler, callback, false, -1,
                                    "抱歉，您的手机虽然可以链接到WIFI，但是WIFI可能并没有连接到互联网。");
                        } else {
                            deliver(handler, callback, true, resultCode(body, code), body);
                        }
                    } else {
                        deliver(handler, callback, false, code, serverReturned(code));
                    }
                } catch (IOException e) {
                    deliver(handler, callback, false, SuperTaskHandler.ERROR,
                            e instanceof SocketTimeoutException ? "服务器响应超时" : "网络已断开，请检查网络");
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * onSuccess的code：返回内容中result.code（1成功、90000登录超时等），没有时为HTTP状态码
     */
    private static int resultCode(String body, int httpCode) {
        try {
            return new JSONObject(body).getJSONObject("result").getInt("code");
        } catch (JSONException e) {
            return httpCode;
        }
    }

    private static void deliver(Handler handler, final ResponseCallback callback, final boolean success,
                                final int code, final String result) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(code, result);
                } else {
                    callback.onFailure(code, result);
                }
            }
        });
    }

    private static String serverReturned(int code) {
        switch (code) {
            case 400:
            case 404:
                return "抱歉，系统请求失败，请稍候重试。【" + code + "】";
            case 401:
            case 500:
                return "抱歉，系统忙，请稍候重试。【" + code + "】";
            default:
                return "服务器返回了" + code + "错误";
        }
    }
}
