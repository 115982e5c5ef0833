/*
 * Relays the result of an OkHttp call to the owning OkHttpManager. A response is handed to
 * serverReturned and closed. An IOException is posted to mTaskHandler as SuperTaskHandler.ERROR
 * with a timeout message.
 */
package fennotec.lls.network;

import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class NewPostRequestHasParamsCallback extends OkHttpCallBack {

    final OkHttpManager manager;

    NewPostRequestHasParamsCallback(OkHttpManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        super.onResponse(call, response);
        // Both branches do nothing when the manager has no handler.
        if (manager.mTaskHandler != null) {
            manager.serverReturned(response);
            response.close();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        if (manager.mTaskHandler != null) {
            Message msg = manager.mTaskHandler.obtainMessage();
            msg.what = SuperTaskHandler.ERROR;
            msg.obj = "服务器连接超时";
            manager.mTaskHandler.sendMessage(msg);
        }
    }
}
