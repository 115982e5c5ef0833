package fennotec.lls.util.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.bean.base.RetObjMsgEntity;
import fennotec.lls.model.jay.GoodsEntity;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.util.UserManager;

/**
 * Asks for the verification code that VerificationOrderUtil found an order needs, shows the
 * server's prompt, and sends the code for checking. Once the server accepts it the handler gets
 * 20002 and the dialog closes; an empty code is refused before any request.
 */
public class VerificationOrderDialog {

    public static final String URL_VERIFY_ORDER_CODE = "/lls/verifyOrderCode";

    private final Context context;
    private final Activity activity;
    private AlertDialog dialog;

    public VerificationOrderDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void show(String prompt, final Handler handler, final GoodsEntity goodsEntity) {
        final EditText codeEdit = new EditText(context);
        codeEdit.setHint("请输入验证码");
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog = new AlertDialog.Builder(activity)
                .setTitle("订购验证")
                .setMessage(prompt)
                .setView(codeEdit)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        // Set after show so that a refused code keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendCode(code, handler, goodsEntity);
            }
        });
    }

    private void sendCode(String code, final Handler handler, GoodsEntity goodsEntity) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", UserManager.getInstance(context).getUserInfo().getToken()));
        params.add(new BasicNameValuePair("goodsId", String.valueOf(goodsEntity.getId())));
        params.add(new BasicNameValuePair("code", code));
        ApiClient.post(URL_VERIFY_ORDER_CODE, params, new ResponseCallback() {
            @Override
            public void onSuccess(int status, String content) {
                RetObjMsgEntity entity = null;
                try {
                    entity = JSON.parseObject(content, RetObjMsgEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (entity != null && entity.getResult() != null && entity.getResult().getCode() == 1) {
                    dialog.dismiss();
                    handler.sendEmptyMessage(20002);
                } else {
                    Toast.makeText(context, entity == null || entity.getResult() == null ? "数据解析出错了"
                            : entity.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int status, String content) {
                Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
