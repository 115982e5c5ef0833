/*
 * Runs the unsubscribe flow for one ordered goods item: showDealWithDialog shows a bottom dialog,
 * asks the server for a verification code and, on confirm, posts the entered code to the
 * unsubscribe endpoint. Both requests share one loading dialog and a token handler. On result code
 * 90000 a request records which call it was in tokenflag and starts a re-login. When the login
 * succeeds, the handler repeats that call. After a successful unsubscribe, confirming the notice
 * makes the owning MyOrderAty reload its orders.
 */
package fennotec.lls.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.bean.base.GoodsEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.bean.base.msg.ResultObjEntity;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.widget.LMToast;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.SecretUtils;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.util.dialog.BaseDialog;

public class DealFlowUnsubscribe {

    private Context mContext;

    private GoodsEntity goodsEntity;

    private String TRAFFIC_DIALOG_OK = "退订";

    private BaseDialog baseDialog = null;
    private Handler mHandler = null;

    private String dataSource = "";

    private UserEntity userEntity;

    /**
     * Rebuilt by each showDealWithDialog call so its retry closure holds that call's huodongId and
     * flag.
     */
    private Handler mTokenHandler;
    /**
     * Last code taken from the dialog, kept so a retry after re-login resends the same value.
     */
    private String code;
    /**
     * Picks which request the token handler repeats: 1 repeats getCode, 2 repeats submitOrder; any
     * other value repeats nothing.
     */
    private int tokenflag;

    /**
     * Mode passed by the caller; 3 labels the dialog as an unsubscribe and is the only mode whose
     * submit response is parsed, while 1 and 2 can hide the code field for certain goods ids.
     */
    private int flag;
    private DealWithTrafficDialog dealWithTrafficDialog;
    private LoadingDialog mLoadingDialog;

    private Handler dealWithTrafficHandler;
    private MyOrderAty activity;
    private boolean isShowDialog;

    /**
     * Creates the loading dialog once, and both network requests of this instance reuse it.
     */
    public DealFlowUnsubscribe(int flag, Context context, GoodsEntity goodsEntity, MyOrderAty activity, Handler handler) {
        this.mContext = context;
        this.goodsEntity = goodsEntity;
        this.flag = flag;
        this.activity = activity;
        this.dealWithTrafficHandler = handler;
        isShowDialog = false;
        mLoadingDialog = new LoadingDialog(context);
    }

    public void showDealWithDialog(final String huodongId) {
        try {
            userEntity = AppCache.getInstance(mContext).getLoginInfo();
            initTokenHandler(huodongId, flag);
            // The dialog is built only once per instance and reused on later calls, so it keeps
            // its state between showings.
            if (dealWithTrafficDialog == null) {
                dealWithTrafficDialog = new DealWithTrafficDialog(mContext, goodsEntity);
            }
            final Window window = dealWithTrafficDialog.getWindow();
            WindowManager m = activity.getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            android.view.WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            // Multiplying by 1 keeps the full display width, so the dialog spans the screen edge
            // to edge.
            p.width = d.getWidth() * 1;    //设置宽度
            window.setAttributes(p);

            window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
            window.setWindowAnimations(R.style.DialogStyle);  //添加动画
            dealWithTrafficDialog.setTitle("尊敬的客户");

            if (flag == 3) {
                dealWithTrafficDialog.setDingGouText("您将退订:");
            }
            if (flag == 1) {
                // For modes 1 and 2 these two goods ids get no code row; the confirm handler
                // supplies a fixed code instead.
                if (goodsEntity.getId() == 4313 || goodsEntity.getId() == 4212) {
                    dealWithTrafficDialog.setRlCodeVisibility(View.GONE);
                }
            }
            if (flag == 2) {
                if (goodsEntity.getId() == 4313 || goodsEntity.getId() == 4212) {
                    dealWithTrafficDialog.setRlCodeVisibility(View.GONE);
                }
            }
            // The first listener belongs to the cancel button and the second to the button
            // labelled with TRAFFIC_DIALOG_OK.
            dealWithTrafficDialog.setButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DataCollectionUtil.getInstance(mContext, "WDLL_TDQR","2").dataCollection();
                    dealWithTrafficDialog.cancel();
                    isShowDialog = true;
                }
            }, TRAFFIC_DIALOG_OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DataCollectionUtil.getInstance(mContext, "WDLL_TDQX","2").dataCollection();
                    code = dealWithTrafficDialog.getText();
                    // The fixed code has four characters, so for these goods the length check
                    // below always passes without user input.
                    if (flag == 1) {
                        if (goodsEntity.getId() == 4313 || goodsEntity.getId() == 4212) {
                            code = "1234";
                        }
                    }
                    if (flag == 2) {
                        if (goodsEntity.getId() == 4313 || goodsEntity.getId() == 4212) {
                            code = "1234";
                        }
                    }
                    if (code == null) {
                        Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only a four-character code is submitted, e.g. "1234" goes through while
                        // "12345" or "123" shows the 4-digit hint and leaves the dialog open.
                        if (code.length() == 4) {
                            submitOrder(code, huodongId, flag);
                        } else {
                            Toast.makeText(mContext,"请输入4位的数字验证码",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            dealWithTrafficDialog.setGetCode(new OnGetCodeBtnClickListener(mContext));
            dealWithTrafficDialog.show();
            isShowDialog = true;
            // A code is requested as soon as the dialog appears, without waiting for the get-code
            // button.
            getCode();
        } catch (Exception e) {
            Log.e("msg", "DealWithTrafficUtil: " + e.getMessage());
        }
    }

    private void getCode() {
        // The placeholders are filled by plain string replacement with the login token and the
        // fixed platform name "ANDROID".
        String url = "/lls/newRandomCode/{token}/{iosAndroid}";
        url = url
                .replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken())
                .replace("{iosAndroid}", "ANDROID");
        mLoadingDialog.show();
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int what, String content) {
                mLoadingDialog.cancel();
                Gson gson = GsonUtil.getInstance().buildGson();
                try {
                    ResultObjEntity resultObjEntity = gson.fromJson(content, ResultObjEntity.class);
                    // On code 1 the message field carries the code in encrypted form; it is
                    // decrypted with SecretUtils and the resulting text is handed to the dialog's
                    // countdown display.
                    if (resultObjEntity.getResult().getCode() == 1) {
                        String vcode = resultObjEntity.getResult().getMessage();   //验证码加密的，需要解密
                        byte[] byteUser = SecretUtils.decryptMode(vcode);
                        String codes = new String(byteUser);
                        dealWithTrafficDialog.setCountdownText(codes);
                    } else if (resultObjEntity.getResult().getCode() == 90000) {
                        tokenflag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        // Any other result code closes the dialog and shows the server's message.
                        dealWithTrafficDialog.dismiss();
                        LMToast.showToast(resultObjEntity.getResult().getMessage());
                    }
                } catch (Exception e) {
                    LMToast.showToast("数据解析出错了");
                }
            }

            @Override
            public void taskResultFail(int what, String content) {
                mLoadingDialog.cancel();
                LMToast.showToast(content);
            }
        });
    }

    @NBSInstrumented
    private class OnGetCodeBtnClickListener implements DealWithTrafficDialog.onBtnClickListener {

        public OnGetCodeBtnClickListener(Context mContext) {

        }


        /**
         * Only the get-code button triggers a new request; clicks on other views fall through
         * without action.
         */
        public void onClick(View v) {
            // The enter and exit calls wrap the click handling so the tracing library records it
            // as one event.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.btn_get_code:
                    DataCollectionUtil.getInstance(mContext, "WDLL_DXSJM","2").dataCollection();
                    getCode();
                    break;
                default:
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private void submitOrder(String code, final String huodongId, final int flag) {
        Map<String, String> map = new HashMap<>();
        // The verification code is sent under the "password" key, together with the login token,
        // channel code, goods id as productCode and the fixed order type "C".
        map.put("password", code);
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        map.put("channelCode", "" + ToolsUtil.channelCode(mContext));
        map.put("productCode", String.valueOf(goodsEntity.getId()));
        map.put("orderType", "C");
        Log.e("msg", "channelCode: " + ToolsUtil.channelCode(mContext));
        Log.e("msg", "productCode: " + String.valueOf(goodsEntity.getId()));
        Log.e("msg", "orderType: " + "C");
        mLoadingDialog.show();
        OkHttpTaskManager.addTask("/lls/flowNewUnsubscribe", map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int what, String content) {
                mLoadingDialog.cancel();
                // For other modes the loading dialog is closed and the response is left unparsed.
                if (flag == 3) {
                    // 退订
                    try {
                        Gson gson = GsonUtil.getInstance().buildGson();
                        ResultObjEntity resultEntity = gson.fromJson(content, ResultObjEntity.class);
                        // Success closes the input dialog and opens a notice whose confirm button
                        // runs ConfirmListener.
                        if (resultEntity.getResult().getCode() == 1) {
                            dealWithTrafficDialog.dismiss();
                            isShowDialog = false;
                            BaseDialog.getDialog(mContext, "温馨提示", resultEntity.getResult().getMessage(),
                                    "确定", new ConfirmListener()).show();
                        } else if (resultEntity.getResult().getCode() == 90000) {
                            // Marks the pending call as a submit so a successful re-login resends
                            // it with the stored code.
                            LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                            tokenflag = 2;
                        } else {
                            LMToast.showToast(resultEntity.getResult().getMessage());
                        }
                    } catch (Exception e) {
                        LMToast.showToast("数据解析出错了");
                    }
                }
            }

            @Override
            public void taskResultFail(int what, String content) {
                mLoadingDialog.cancel();
                LMToast.showToast(content);
            }
        });
    }

    /**
     * Closes the success notice and asks the order activity to reload its list, so the
     * unsubscribed item's new state shows.
     */
    class ConfirmListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // 重新加载我的订单
            activity.initMyOrder();
        }
    }

    private void initTokenHandler(final String huodongId, final int flag) {
        mTokenHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Message 10001 means the re-login succeeded and the call named by tokenflag is
                // repeated. Message 10000 means it failed and is only logged.
                if (msg.what == 10001) {
                    switch (tokenflag) {
                        case 1:
                            getCode();
                            break;
                        case 2:
                            submitOrder(code, huodongId, flag);
                            break;
                    }
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
    }

}
