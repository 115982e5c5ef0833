/*
 * Sends HTTP requests with OkHttp and hands each outcome, as a Message, to the Handler given at
 * construction. sendGetRequest and sendPostRequest both end in serverReturned. That method maps
 * the status code to a what value and puts the body text or a fixed message in obj. getStream
 * posts a form and ends in serverStreamReturned, which decodes the body into a bitmap. Calls are
 * enqueued, so the callbacks and both result methods run on OkHttp's worker threads, and the
 * Handler carries the result back to its own thread.
 */
package fennotec.lls.okhttpnetwork;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import fennotec.lls.network.OkHttpCallBack;
import fennotec.lls.network.SuperTaskHandler;
import fennotec.lls.util.LogUtils;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@NBSInstrumented
public class OkHttpManager {
    private final String TAG = "REQ";
    /**
     * May be null. Each callback checks it before reporting, and the two result methods assume it
     * is set.
     */
    private Handler mTaskHandler;
    private long startTime = 0;
    /**
     * Overwritten by each request and read when a later response is logged, so with overlapping
     * requests the log may name the newer URL.
     */
    private String url;

    public OkHttpManager(Handler handler) {
        mTaskHandler = handler;
    }

    /**
     * get方式
     * @param url
     */
    public void sendGetRequest(String url) {
        this.url = url;
        startTime = System.currentTimeMillis();
        LogUtils.e(TAG, "RequestTaskGet start---------------");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        Request.Builder mBuilder = new Request.Builder().url(url.startsWith("http") ? url : "http://api.example/api"+url);
        mBuilder.method("GET", null); // 此行可省略，默认是'GET'
        Request request = mBuilder.build();
        Call mcall = mOkHttpClient.newCall(request);
        // Enqueued rather than executed, so the method returns at once and the result arrives
        // later through the Handler.
        mcall.enqueue(new OkHttpCallBack() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);
                if (mTaskHandler != null) {
                    // The body is read inside serverReturned, so the response is closed only after
                    // that, which releases its connection.
                    serverReturned(response);
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                if (mTaskHandler != null) {
                    // Every IOException, timeout or not, reaches the Handler as ERROR with the
                    // same fixed text.
                    Message msg = mTaskHandler.obtainMessage();
                    msg.what = SuperTaskHandler.ERROR;
                    msg.obj = "服务器连接超时";
                    mTaskHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * post方式请求
     * @param url
     */
    public void sendPostRequest(String url,Map<String,String> params) {
        // Unlike sendGetRequest, this always prepends the API base, so url must be a path. params
        // go out as a form body built by buildRequest.
        this.url = url;
        OkHttpClient mOkHttpClient = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = mOkHttpClient.newBuilder();
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS) //设置连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS) //设置写的超时时间
                .readTimeout(10, TimeUnit.SECONDS); //设置读取超时时间

        //分类添加FormBody，传入你要传的参数名和值
        Request request = this.buildRequest("http://api.example/api"+url, params);

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new OkHttpCallBack() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);
                if (mTaskHandler != null) {
                    serverReturned(response);
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                if (mTaskHandler != null) {
                    Message msg = mTaskHandler.obtainMessage();
                    msg.what = SuperTaskHandler.ERROR;
                    msg.obj = "服务器连接超时";
                    mTaskHandler.sendMessage(msg);
                }
            }
        });
    }
    /**
     * Sends the same form POST as sendPostRequest, but serverStreamReturned decodes the reply as
     * an image instead of reading it as text. url is left unchanged.
     */
    public void getStream(String url,Map<String,String> map){
        OkHttpClient mOkHttpClient = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = mOkHttpClient.newBuilder();
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS) //设置连接超时时间
                .writeTimeout(10, TimeUnit.SECONDS) //设置写的超时时间
                .readTimeout(10, TimeUnit.SECONDS); //设置读取超时时间
        Request request = this.buildRequest("http://api.example/api"+url,map);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new OkHttpCallBack() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);
                if (mTaskHandler != null) {
                    serverStreamReturned(response);
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                if (mTaskHandler != null) {
                    Message msg = mTaskHandler.obtainMessage();
                    msg.what = SuperTaskHandler.ERROR;
                    msg.obj = "服务器连接超时";
                    mTaskHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Always builds a POST with a form body, even when map is null or empty.
     */
    private Request buildRequest(String url,Map<String,String> map){

        //分类添加FormBody，传入你要传的参数名和值
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        RequestBody body = this.buildFormData(map);
        builder.post(body);
        return builder.build();
    }

    /**
     * 以表单的形式生成键值对
     * @param params
     * @return
     */
    private RequestBody buildFormData(Map<String, String> params) {
        //分类添加FormBody，传入你要传的参数名和值
        FormBody.Builder builder = new FormBody.Builder();

        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String valueStr = entry.getValue();
                // Null and empty values both go out as an empty string, so a key is never dropped.
                // A null or empty map gives an empty form.
                if (entry.getValue() == null || TextUtils.isEmpty(entry.getValue())) {
                    valueStr = "";
                }
                builder.add(entry.getKey(), valueStr);
            }
        }
        return builder.build();
    }


    //以字节流的返回方式
    private void serverStreamReturned(Response response) {
        Message msg = mTaskHandler.obtainMessage();
        InputStream is = null;
        // A null response is reported as ERROR, and nothing else is sent for it.
        if (response == null) {
            msg.what = SuperTaskHandler.ERROR;
            msg.obj = "系统繁忙，请稍后再试";
            mTaskHandler.sendMessage(msg);
        } else {
            try {
                switch (response.code()) {
                    case 200:
                        is = response.body().byteStream();
                        break;
                    // Other codes leave is null, yet a message is still sent below.
                    default:

                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mTaskHandler != null) {
                    // A fresh message carries the decoded bitmap in obj. Its what field is not set
                    // here, unlike the messages from serverReturned.
                    msg = mTaskHandler.obtainMessage();
                    msg.obj = NBSBitmapFactoryInstrumentation.decodeStream(is);
                }
                // Closing comes after decoding, which has already read from the stream.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.e(TAG, "-----------------Time: " + (float) (System
                        .currentTimeMillis() - startTime) / 1000 + "s---------");
            }

            // Also reached when reading the body threw, since the catch only logs.
            mTaskHandler.sendMessage(msg);
        }

    }

    //以字串的形式
    private void serverReturned(Response response) {
        Message msg = mTaskHandler.obtainMessage();
        String responseStr = "";
        int status = -1;
        if (response == null) {
            msg.what = SuperTaskHandler.ERROR;
            msg.obj = "系统繁忙，请稍后再试";
            mTaskHandler.sendMessage(msg);
        } else {
            try {
                // 200 maps to SUCCESS with the body text, 404 to status 404 with a fixed text, and
                // any other code to ERROR with another fixed text.
                switch (response.code()) {
                    case 200:

                        status = SuperTaskHandler.SUCCESS;
                        // string() reads the whole body into memory, and a read failure jumps to
                        // the catch.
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

                // The nested call with null sends an ERROR message. The return then skips the send
                // at the end; the finally block still runs, so only that one message reaches the
                // Handler.
                serverReturned(null);
                return;
            } finally {
                if (mTaskHandler != null) {
                    msg = mTaskHandler.obtainMessage();
                    msg.what = status;
                    // A successful body containing an HTML doctype is not treated as API data.
                    // what becomes -1, and obj gets a fixed text in place of the page.
                    if (msg.what == SuperTaskHandler.SUCCESS && responseStr.indexOf("<!DOCTYPE") != -1) {
                        msg.what = -1;
                        responseStr = "抱歉，您的手机所连接的WIFI可能无法连接到互联网，请确认后重试";
                    }
                    LogUtils.e(TAG, "  ");
                    LogUtils.e(TAG, "  ");
                    LogUtils.e(TAG, "接口 [" + url + "] 得到接收数据");
                    LogUtils.e(TAG, "返回的Code: " + status);
                    LogUtils.e(TAG, "返回的字符串：" + responseStr);
                    LogUtils.e(TAG, "  ");
                    LogUtils.e(TAG, "  ");
                    msg.obj = responseStr;
                }
                LogUtils.e(TAG, "-----------------Time: " + (float) (System
                        .currentTimeMillis() - startTime) / 1000 + "s---------");
            }
            // what is SUCCESS, 404, ERROR or -1, and obj is always a String.
            mTaskHandler.sendMessage(msg);
        }

    }
}
