/*
 * Sends the outcome of an OkHttp call back to the owning OkHttpManager. A response goes to
 * serverReturned and is then closed. A failure is logged with manager.url and then posted to the
 * handler as an ERROR message with a fixed timeout text.
 */
package fennotec.lls.network;

import android.os.Message;

import java.io.IOException;

import fennotec.lls.util.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

class NewPostRequestCallback extends OkHttpCallBack {

    final OkHttpManager manager;

    NewPostRequestCallback(OkHttpManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        super.onResponse(call, response);
        // With no handler set, the response is neither handed on nor closed here.
        if (manager.mTaskHandler != null) {
            manager.serverReturned(response);
            response.close();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        // The failure is logged even when no handler is set.
        LogUtils.e("接口【" + manager.url + "】请求超时");
        if (manager.mTaskHandler != null) {
            Message msg = manager.mTaskHandler.obtainMessage();
            msg.what = SuperTaskHandler.ERROR;
            msg.obj = "服务器连接超时";
            manager.mTaskHandler.sendMessage(msg);
        }
    }
}
