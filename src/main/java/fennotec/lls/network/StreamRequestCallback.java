/*
 * Relays stream request results. A response goes to the manager's serverStreamReturned and is then
 * closed, and a failure is posted to mTaskHandler as ERROR with a timeout message.
 */
package fennotec.lls.network;

import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class StreamRequestCallback extends OkHttpCallBack {

    final OkHttpManager manager;

    StreamRequestCallback(OkHttpManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        super.onResponse(call, response);
        if (manager.mTaskHandler != null) {
            // Unlike the other callbacks, which call serverReturned, this one uses the
            // stream-specific handler.
            manager.serverStreamReturned(response);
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
