package fennotec.lls.network;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import fennotec.lls.util.LogUtils;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OKHttp请求的执行：发出请求，把返回的字符串(或图片)以Message交给TaskHandler
 */
@NBSInstrumented
public class OkHttpManager {
    private static final String TAG = "REQ";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    Handler mTaskHandler;
    String url;
    private long startTime = 0;

    public OkHttpManager() {
    }

    public OkHttpManager(Handler handler) {
        mTaskHandler = handler;
    }

    /**
     * get方式
     */
    public void sendGetRequest(String url) {
        enqueue(url, null, new GetRequestCallback(this));
    }

    /**
     * post方式，表单参数
     */
    public void sendPostRequest(String url, Map<String, String> params) {
        enqueue(url, buildFormData(params), new PostRequestCallback(this));
    }

    /**
     * 根地址+模块名+接口地址，post Json数据
     */
    public void sendNewPostRequest(String rootUrl, String moduleName, String postUrl, String jsonData,
                                   Handler taskHandler) {
        mTaskHandler = taskHandler;
        enqueue(joinUrl(rootUrl, moduleName, postUrl), buildJsonData(jsonData), new NewPostRequestCallback(this));
    }

    /**
     * get方式，交给JsonTaskHandler
     */
    public void sendJsonGetRequest(String url) {
        enqueue(url, null, new JsonGetRequestCallback(this));
    }

    /**
     * post Json数据，以字节流(图片)的方式返回
     */
    public void getStream(String rootUrl, String jsonData, Handler taskHandler) {
        mTaskHandler = taskHandler;
        enqueue(rootUrl, buildJsonData(jsonData), new StreamRequestCallback(this));
    }

    public void sendNewPostRequestHasParams(String rootUrl, String moduleName, String postUrl, String jsonData,
                                            Handler taskHandler) {
        mTaskHandler = taskHandler;
        enqueue(joinUrl(rootUrl, moduleName, postUrl), buildJsonData(jsonData), new NewPostRequestHasParamsCallback(this));
    }

    public void sendPostMapRequest(String url, Map<String, String> params) {
        enqueue(url, buildFormData(params), new PostMapRequestCallback(this));
    }

    private void enqueue(String url, RequestBody body, Callback callback) {
        this.url = url;
        startTime = System.currentTimeMillis();
        LogUtils.e(TAG, "请求的地址: " + url);
        Request.Builder builder = new Request.Builder().url(url);
        if (body != null) {
            builder.post(body);
        }
        CLIENT.newCall(builder.build()).enqueue(callback);
    }

    private static String joinUrl(String rootUrl, String moduleName, String postUrl) {
        return (rootUrl == null ? "" : rootUrl) + (moduleName == null ? "" : moduleName)
                + (postUrl == null ? "" : postUrl);
    }

    private static RequestBody buildJsonData(String jsonData) {
        return RequestBody.create(JSON, jsonData == null ? "" : jsonData);
    }

    /**
     * 以表单的形式生成键值对
     */
    private static RequestBody buildFormData(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
            }
        }
        return builder.build();
    }

    //以字节流的返回方式
    void serverStreamReturned(Response response) {
        Message msg = mTaskHandler.obtainMessage();
        InputStream is = null;
        try {
            if (response.code() == 200) {
                is = response.body().byteStream();
                msg.what = SuperTaskHandler.SUCCESS;
                msg.obj = NBSBitmapFactoryInstrumentation.decodeStream(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (msg.obj == null) {
            msg.what = SuperTaskHandler.ERROR;
            msg.obj = "系统繁忙，请稍后再试";
        }
        LogUtils.e(TAG, "-----------------Time: " + (float) (System.currentTimeMillis() - startTime) / 1000
                + "s---------");
        mTaskHandler.sendMessage(msg);
    }

    //以字串的形式
    void serverReturned(Response response) {
        Message msg = mTaskHandler.obtainMessage();
        String responseStr;
        int status;
        try {
            switch (response.code()) {
                case 200:
                    status = SuperTaskHandler.SUCCESS;
                    responseStr = response.body().string();
                    break;
                case 404:
                    status = 404;
                    responseStr = "无法连接到服务器，请稍后再试";
                    break;
                default:
                    status = SuperTaskHandler.ERROR;
                    responseStr = "系统繁忙，请稍后再试";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = SuperTaskHandler.ERROR;
            responseStr = "系统繁忙，请稍后再试";
        }
        if (status == SuperTaskHandler.SUCCESS && responseStr.indexOf("<!DOCTYPE") != -1) {
            status = -1;
            responseStr = "抱歉，您的手机所连接的WIFI可能无法连接到互联网，请确认后重试";
        }
        LogUtils.e(TAG, "接口 [" + url + "] 返回的Code: " + status);
        LogUtils.e(TAG, "返回的字符串：" + responseStr);
        LogUtils.e(TAG, "-----------------Time: " + (float) (System.currentTimeMillis() - startTime) / 1000
                + "s---------");
        msg.what = status;
        msg.obj = responseStr;
        mTaskHandler.sendMessage(msg);
    }
}
