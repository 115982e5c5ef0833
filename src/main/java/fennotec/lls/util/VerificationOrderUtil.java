package fennotec.lls.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.bean.base.RetObjMsgEntity;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;

/**
 * Asks the server whether an order of the goods must first be confirmed with a verification code.
 * Replies through the handler: 20001 when no code is needed, 20000 with the server's prompt in obj
 * when one is (the caller then opens VerificationOrderDialog, which answers 20002 once the code is
 * accepted). An expired session logs in again and asks once more; other refusals are shown.
 */
public class VerificationOrderUtil {

    public static final String URL_VERIFY_ORDER = "/lls/verifyOrder";
    /** Result code of the server when the order needs a verification code. */
    public static final int CODE_NEEDS_VERIFICATION = 2;

    private final Context context;
    private final Handler handler;
    private final Activity activity;

    public VerificationOrderUtil(Context context, Handler handler, Activity activity) {
        this.context = context;
        this.handler = handler;
        this.activity = activity;
    }

    /** @param type 1 for an order of the goods */
    public void verify(final String goodsId, final int type) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", UserManager.getInstance(context).getUserInfo().getToken()));
        params.add(new BasicNameValuePair("goodsId", goodsId));
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        ApiClient.post(URL_VERIFY_ORDER, params, new ResponseCallback() {
            @Override
            public void onSuccess(int status, String content) {
                RetObjMsgEntity entity = null;
                try {
                    entity = JSON.parseObject(content, RetObjMsgEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (entity == null || entity.getResult() == null) {
                    Toast.makeText(context, "数据解析出错了", Toast.LENGTH_SHORT).show();
                    return;
                }
                int code = entity.getResult().getCode();
                if (code == 1) {
                    handler.sendEmptyMessage(20001);
                } else if (code == CODE_NEEDS_VERIFICATION) {
                    handler.sendMessage(Message.obtain(handler, 20000, entity.getMessage()));
                } else if (code == 90000) {
                    LoginHelper.getInstance(context).reLogin(new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            if (msg.what == 10001) {
                                verify(goodsId, type);
                            }
                            return false;
                        }
                    }));
                } else if (!activity.isFinishing()) {
                    Toast.makeText(context, entity.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int status, String content) {
                Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
