/*
 * Passes an OkHttp result to the OkHttpManager's mTaskHandler. A response is forwarded to
 * serverReturned and then closed. A failure is sent as an ERROR message carrying a fixed timeout
 * string.
 */
package fennotec.lls.network;

import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class PostMapRequestCallback extends OkHttpCallBack {

    final OkHttpManager manager;

    PostMapRequestCallback(OkHttpManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        super.onResponse(call, response);
        // Nothing is forwarded when no handler is set.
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
