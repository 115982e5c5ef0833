/*
 * Runs the confirm-and-unsubscribe flow for one package from the order list. The flow is a
 * bottom-anchored dialog, a code request, a form POST and a follow-up prompt. showDealWithDialog
 * builds and shows the dialog and immediately fetches a code with getCode. The confirm button
 * validates the entered code and passes it to submitOrder. If either request returns result code
 * 90000, the code calls LoginOutTimeUtil with mTokenHandler, and tokenflag records which request
 * to repeat once that handler receives message 10001. The loading dialog, the code dialog and the
 * code field are shared between both requests.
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
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.bean.base.GoodsEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.bean.base.msg.ResultObjEntity;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.activity.usernew.Frag_MyOrder;
import fennotec.lls.ui.widget.LMToast;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.SecretUtils;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.util.dialog.BaseDialog;

public class DealFlowUnsubscribeNew {

    private DealWithTrafficDialog dealWithTrafficDialog;
    private UserEntity userEntity;//登录信息
    /**
     * Last code taken from the dialog; the retry in the token handler resubmits this stored value
     * rather than rereading the dialog.
     */
    private String code;
    private String TRAFFIC_DIALOG_OK = "退订";
    private Handler mTokenHandler;
    /**
     * Set to 1 by getCode or 2 by submitOrder when a response has code 90000; the default 0 makes
     * a re-login message trigger no retry.
     */
    private int tokenflag;
    private Context mContext;
    private GoodsEntity goodsEntity;//套餐实体
    /**
     * Value 3 is the only one submitOrder parses a response for; 1 and 2 combined with product ids
     * 4313 or 4212 bypass code entry.
     */
    private int flag;//从哪个界面过来的，已订还是未订
    private Frag_MyOrder frag_myOrder;//当前activity同一业务逻辑代码不同点提取
    private LoadingDialog mLoadingDialog;//进度框
    private boolean isShowDialog;//是否显示dialog
    /**
     * The loading dialog is created once here and shown and cancelled by both network calls.
     */
    public DealFlowUnsubscribeNew(int flag, Context mContext, GoodsEntity goodsEntity,Frag_MyOrder frag_myOrder, Handler handler) {
        this.mContext = mContext;
        this.goodsEntity = goodsEntity;
        this.flag = flag;
        this.frag_myOrder = frag_myOrder;
        mLoadingDialog = new LoadingDialog(mContext);
        isShowDialog =false;
    }

    public void showDealWithDialog(final String huodongId) {
        try {
            userEntity = AppCache.getInstance(mContext).getLoginInfo();
            // The handler is rebuilt on every call so a retry uses this call's huodongId and flag.
            initTokenHandler(huodongId, flag);
            // The dialog is kept across calls, so title, text and visibility changes made by
            // earlier calls stay applied.
            if (dealWithTrafficDialog == null) {
                dealWithTrafficDialog = new DealWithTrafficDialog(mContext, goodsEntity);
            }
            Window window = dealWithTrafficDialog.getWindow();
            WindowManager m = frag_myOrder.getActivity().getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            // Width is copied from the display, e.g. a 1080-pixel-wide screen gives a 1080-pixel
            // dialog.
            p.width = d.getWidth() * 1;    //宽度设置为屏幕宽度
            window.setAttributes(p);     //设置生效
            window.setGravity(Gravity.BOTTOM);  //设置对话框底部显示
            window.setWindowAnimations(R.style.DialogStyle);  //添加动画
            dealWithTrafficDialog.setTitle("尊敬的客户");
            if (flag == 3) {//退订
                dealWithTrafficDialog.setDingGouText("您将退订:");
            }
            // Hides the code row for the two listed product ids; the confirm handler below applies
            // the same conditions to supply a code instead.
            if (flag==1&&(goodsEntity.getId()==4313||goodsEntity.getId()==4212)){
                dealWithTrafficDialog.setRlCodeVisibility(View.GONE);
            }
            if (flag==2&&(goodsEntity.getId()==4313||goodsEntity.getId()==4212)){
                dealWithTrafficDialog.setRlCodeVisibility(View.GONE);
            }
            dealWithTrafficDialog.setButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DataCollectionUtil.getInstance(mContext,"WDLL_TDQR","2").dataCollection();
                    dealWithTrafficDialog.cancel();
                    isShowDialog =true;
                }
            }, TRAFFIC_DIALOG_OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DataCollectionUtil.getInstance(mContext,"WDLL_TDQX","2").dataCollection();
                    code = dealWithTrafficDialog.getText();
                    // 这些产品不需要验证码，使用固定值
                    if (flag==1&&(goodsEntity.getId()==4313||goodsEntity.getId()==4212)){
                        code ="1234";
                    }
                    if (flag==2&&(goodsEntity.getId()==4313||goodsEntity.getId()==4212)){
                        code ="1234";
                    }
                    // Only null and length decide the outcome: "0831" is submitted, while "123" or
                    // "12345" shows the four-digit toast and the dialog stays open.
                    if (code == null) {
                        Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    } else if (code.length() == 4) {
                        submitOrder(code, huodongId, flag);
                    } else {
                        Toast.makeText(mContext, "请输入4位的数字验证码", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            dealWithTrafficDialog.setGetCode(new OnGetCodeBtnClickListener(mContext));
            dealWithTrafficDialog.show();
            isShowDialog =true;
            // A code request is sent every time the dialog is shown, not only when the code button
            // is pressed.
            getCode();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged; nothing is shown to
            // the user.
            Log.e("msg", "DealWithTrafficUtil: " + e.getMessage());
        }
    }


    /**
     * 獲取驗證碼
     */
    private void getCode() {
        // The token and the fixed platform string are substituted into the path placeholders
        // before the GET task is queued.
        String url = "/lls/newRandomCode/{token}/{iosAndroid}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken())
                .replace("{iosAndroid}", "ANDROID");
        mLoadingDialog.show();
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                mLoadingDialog.cancel();
                Gson gson = GsonUtil.getInstance().buildGson();
                try {
                    ResultObjEntity resultObjEntity = gson.fromJson(result,
                            ResultObjEntity.class);
                    if (resultObjEntity.getResult().getCode() == 1) {
                        //获取验证码
                        //将验证码设置进短信验证码
                        String vcode = resultObjEntity.getResult().getMessage();
                        // The server message is decrypted by SecretUtils and the bytes are turned
                        // into a String with the platform default charset before being shown in
                        // the countdown text.
                        String codes = new String(SecretUtils.decryptMode(vcode));
                        dealWithTrafficDialog.setCountdownText(codes);
                    } else if (resultObjEntity.getResult().getCode() == 90000) {
                        // Marks this request for repetition; after re-login the handler calls
                        // getCode again.
                        tokenflag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        // Any other result code closes the code dialog and shows the server's
                        // message.
                        dealWithTrafficDialog.dismiss();
                        LMToast.showToast(resultObjEntity.getResult().getMessage());
                    }
                } catch (Exception e) {
                    // Also reached when result is null or has no result object, since the getters
                    // then throw.
                    LMToast.showToast("数据解析出错了");
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                mLoadingDialog.cancel();
                LMToast.showToast(result);
            }

        });
    }

    /**
     * 提交退订信息
     */
    private void submitOrder(final String code, final String huodongId, final int flag) {
        /**
         *  退订已订产品
         */
        String url = "/lls/flowNewUnsubscribe";
        // Form fields: the entered code as password, the current token, channel, product id and
        // the operation type.
        Map<String, String> map = new HashMap<>();
        map.put("password", code);
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        map.put("channelCode", ToolsUtil.channelCode(mContext) + "");
        map.put("productCode", goodsEntity.getId() + "");
        map.put("orderType", "C");                                 //值为C时执行退订操作
        mLoadingDialog.show();

        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                mLoadingDialog.cancel();
                // For flags other than 3 a successful response only hides the loading dialog; its
                // body is not read.
                if (flag == 3) {//退订流量
                    try {
                        Gson gson = GsonUtil.getInstance().buildGson();
                        ResultObjEntity resultEntity = gson.fromJson(result,
                                ResultObjEntity.class);

                        if (resultEntity.getResult().getCode() == 1) {
                            //退订成功，新的弹框提醒
                            dealWithTrafficDialog.dismiss();
                            isShowDialog =false;
                            // On success the code dialog is closed first, then a prompt with the
                            // server message appears; confirming it reloads the order list through
                            // frag_myOrder.
                            BaseDialog.getDialog(mContext,"温馨提示",resultEntity.getResult().getMessage() , "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    frag_myOrder.initMyOrder();
                                }
                            }).show();

                        } else if (resultEntity.getResult().getCode() == 90000) {
                            // The repeat submits the same code, huodongId and flag captured for
                            // this request.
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
            public void taskResultFail(int status, String result) {
                mLoadingDialog.cancel();
                LMToast.showToast(result);
            }

        });
    }

    private void initTokenHandler(final String huodongId, final int flag) {
        // Message codes come from LoginOutTimeUtil: 10001 repeats the request named by tokenflag,
        // and 10000 is only logged.
        mTokenHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 10001) {//重新登录成功，重试之前的请求
                    switch (tokenflag) {
                        case 1:
                            getCode();
                            break;
                        case 2:
                            submitOrder(code, huodongId, flag);
                            break;
                        default:
                            break;

                    }
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }

                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });
    }


    /**
     * 短信按钮的点击事件
     */
    private class OnGetCodeBtnClickListener implements DealWithTrafficDialog.onBtnClickListener {

        public OnGetCodeBtnClickListener(Context mContext) {
        }

        @Override
        public void onClick(View view) {
            // Only the get-code button reacts; it logs an event and requests a fresh code through
            // the same getCode path, including the loading dialog and token retry.
            switch (view.getId()) {
                case R.id.btn_get_code:
                    DataCollectionUtil.getInstance(mContext,"WDLL_DXSJM","2").dataCollection();
                    getCode();

                    break;
            }
        }
    }
}
