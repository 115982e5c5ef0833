/*
 * Forwards an OkHttp response to serverReturned on the owning OkHttpManager and then closes it.
 * Any IOException is posted to the manager's handler as ERROR with a timeout text.
 */
package fennotec.lls.network;

import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class PostRequestCallback extends OkHttpCallBack {

    final OkHttpManager manager;

    PostRequestCallback(OkHttpManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        super.onResponse(call, response);
        // Skipped entirely when mTaskHandler is null.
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
