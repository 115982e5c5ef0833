package fennotec.lls.network;

import java.io.IOException;

import fennotec.lls.util.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp回调基类：记录请求的结果，子类先调用super再把结果交给各自的Handler
 */
public class OkHttpCallBack implements Callback {

    private static final String TAG = "REQ";

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.e(TAG, "接口 [" + call.request().url() + "] 请求失败：" + e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LogUtils.e(TAG, "接口 [" + call.request().url() + "] 返回的Code: " + response.code());
    }
}
