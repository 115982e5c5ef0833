/*
 * Relays the outcome of an OkHttp call to the owning OkHttpManager's handler. A response goes to
 * serverReturned and is then closed. Any IOException becomes an ERROR message with a fixed timeout
 * text.
 */
package fennotec.lls.network;

import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class GetRequestCallback extends OkHttpCallBack {

    final OkHttpManager manager;

    GetRequestCallback(OkHttpManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        super.onResponse(call, response);
        // Only when the manager has a handler is the response handed on and closed here.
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
            // JsonTaskHandler passes this non-empty text to taskResultFail with what -999.
            msg.what = SuperTaskHandler.ERROR;
            msg.obj = "服务器连接超时";
            manager.mTaskHandler.sendMessage(msg);
        }
    }
}
