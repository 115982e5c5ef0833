/*
 * Drives the unsubscribe of an order's traffic package through a bottom dialog. showDealWithDialog
 * builds and shows the dialog. Tapping its get-code text requests an SMS verification code, and
 * the confirm button sends the unsubscribe request with the entered code. The dialog, the code
 * text view and its click listener are shared fields used by the SMS callback and the 60-second
 * timer, so showDealWithDialog must run before any click or tick. After a successful unsubscribe a
 * notice is shown, and closing it reloads the order list.
 */
package fennotec.lls.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.bean.selfservice.GoodsEntity;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.FlowAcceptTasks;
import fennotec.lls.ui.activity.user.MyOrderAty;
import fennotec.lls.ui.wgt.BaseDialogNew;
import fennotec.lls.ui.wgt.WgtBaseLoading;
import fennotec.lls.util.DialogUtils;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.NDOToast;
import fennotec.lls.util.SDKTools;

/**
 * 类描述：流量订单退订
 */
public class DealFlowUnsubNewPstr {
    private DealWithTrafficDialog dealWithTrafficDialog;
    private String TRAFFIC_DIALOG_OK = "退订";
    private Context mContext;
    private GoodsEntity goodsEntity;
    private FragmentActivity activity;
    private Handler mTokenHandler;
    private TextView randomTextView = null;
    private MyOnClickListener myOnClickListener = null;
    private VerifyCodeCountTimer countTimer = null;
    private int tokenflag;
    /**
     * Holds the code read when the confirm button is pressed; it is passed on to the unsubscribe
     * request.
     */
    private String code;
    /**
     * Counts down 60 s in 1 s ticks and shows whole seconds left; for example, 42,300 ms left
     * shows 42 because of the integer division. When it finishes, it re-attaches the click
     * listener that the SMS callback removed.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            randomTextView.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            randomTextView.setOnClickListener(myOnClickListener);
            randomTextView.setText("获取验证码");
        }
    };
    private boolean isShowDialog;
    /**
     * Selects the dialog variant. A value of 3 changes the prompt text. Values 1 and 2 skip the
     * code step for goods 4313 and 4212.
     */
    private int flag;
    private MyOrderAty myOrderAty;

    /**
     * Only stores the collaborators; the dialog itself is built the first time it is shown.
     */
    public DealFlowUnsubNewPstr(int flag, FragmentActivity activity, Context context, GoodsEntity item, MyOrderAty myOrderAty, Handler handler) {
        this.mContext = context;
        this.activity = activity;
        this.goodsEntity = item;
        this.flag = flag;
        this.myOrderAty = myOrderAty;
        isShowDialog = false;
    }

    @SuppressWarnings("deprecation")
    public void showDealWithDialog(String huodongId) {
        try {
            // The dialog is created once and reused, so a second call keeps its earlier text and
            // replaces its button listeners.
            if (dealWithTrafficDialog == null) {
                dealWithTrafficDialog = new DealWithTrafficDialog(mContext, goodsEntity);
            }
            Window window = dealWithTrafficDialog.getWindow();
            WindowManager m = myOrderAty.getWindowManager();
            Display display = m.getDefaultDisplay(); // 获取屏幕宽、高度
            WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
            // Stretches the dialog to the full display width; together with bottom gravity it
            // appears as a bottom sheet.
            p.width = (int) (display.getWidth() * 1.0); // 宽度设置为屏幕宽度
            window.setAttributes(p);
            window.setGravity(Gravity.BOTTOM); //显示在底部
            window.setWindowAnimations(R.style.DialogStyle); //添加动画
            dealWithTrafficDialog.setTitle("尊敬的客户");

            if (flag == 3) {
                dealWithTrafficDialog.setDingGouText("您将退订:");
            }
            // For these goods the code row is hidden here, and the confirm handler below
            // substitutes a fixed code so the empty check passes.
            if (flag == 1) {
                if (goodsEntity.getId() == 4313 || goodsEntity.getId() == 4212) {
                    dealWithTrafficDialog.setRlCodeVisibility(View.GONE);
                }
            }
            if (flag == 2) {
                if (goodsEntity.getId() == 4313 || goodsEntity.getId() == 4212) {
                    dealWithTrafficDialog.setRlCodeVisibility(View.GONE);
                }
            }
            // The first button only cancels the dialog; the second reads the code and sends the
            // unsubscribe request.
            dealWithTrafficDialog.setButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dealWithTrafficDialog.cancel();
                    isShowDialog = true;
                }
            }, TRAFFIC_DIALOG_OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    code = dealWithTrafficDialog.getText();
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
                    // An empty code shows a toast and leaves the dialog open.
                    if (TextUtils.isEmpty(code)) {
                        NDOToast.showToast("请输入正确的数字验证码");
                    } else {
                        doUnsubscribeFlowPackageOrder(code);
                    }
                }
            });
            // The timer and the SMS callback both act on this view, so it must be set before any
            // click.
            randomTextView = dealWithTrafficDialog.getTextView();
            myOnClickListener = new MyOnClickListener();
            randomTextView.setOnClickListener(myOnClickListener);
            dealWithTrafficDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 类描述：订单受理验证码点击事件
     */
    @NBSInstrumented
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            doSendSmsVeriableCode();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * 获取受理验证码
     */
    private void doSendSmsVeriableCode() {
        // The loading view shown here is dismissed in both callbacks.
        WgtBaseLoading.showLoading(activity);
        CommonTasks.getInstance().doSendSmsVeriableCode("HJ_TD").addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int msgIdWhat, String result) {
                WgtBaseLoading.dismissLoading();
                BaseResult baseResult = null;
                try {
                    baseResult = SDKTools.parseJson(result, BaseResult.class);
                } catch (Exception e) {
                }
                // If the reply cannot be parsed, it is ignored without any message.
                if (baseResult == null) {
                    return;
                }
                NDOToast.showToast(baseResult.getHead().getRespMsg());
                // Only code 0 starts the countdown and detaches the listener, which blocks repeat
                // requests until onFinish restores it. Other codes only show the server message.
                if (baseResult.getHead().getRespCode() == 0) {
                    timer.start();

                    randomTextView.setOnClickListener(null);
                }
            }

            @Override
            public void taskResultFail(int msgIdWhat, String result) {
                WgtBaseLoading.dismissLoading();
                NDOToast.showToast(result);
            }
        });
    }

    /**
     * 套餐退订
     */
    private void doUnsubscribeFlowPackageOrder(final String code) {
        // Each unsubscribe request uses its own progress dialog, which both callbacks close.
        final WgtBaseLoading pDialog = new WgtBaseLoading(activity);
        pDialog.createProgressDialog();
        // Sends the session id, the goods id as text, the code and the offer instance id.
        FlowAcceptTasks.getInstance().doUnsubscribeFlowPackageOrder(LLSCache.getInstance().getCloudsessionID(),
                String.valueOf(goodsEntity.getId()), code, goodsEntity.getOfferInstId()).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int msgIdWhat, String result) {
                pDialog.cancelLoadingProgressDialog();
                BaseResult baseResult = null;
                try {
                    baseResult = SDKTools.parseJson(result, BaseResult.class);
                } catch (Exception e) {
                }
                if (baseResult != null) {
                    // On code 0, the traffic dialog is closed and a notice is shown. Other codes
                    // show the message as a toast and keep the dialog open for another try.
                    if (baseResult.getHead().getRespCode() == 0) {
                        dealWithTrafficDialog.dismiss();
                        isShowDialog = false;
                        final BaseDialogNew baseDialogNew = DialogUtils.getInstance().
                                showDialog(myOrderAty, "温馨提示", baseResult.getHead().getRespMsg());
                        baseDialogNew.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                myOrderAty.initMyOrder();
                            }
                        });
                        // The notice cannot be dismissed by back or by touching outside it. Its
                        // dismissal triggers the order list reload.
                        baseDialogNew.setCancelable(false);
                        baseDialogNew.show();
                    } else {
                        NDOToast.showToast(baseResult.getHead().getRespMsg());
                    }
                }
            }

            @Override
            public void taskResultFail(int msgIdWhat, String result) {
                // A failed request only closes the progress dialog and shows no message.
                pDialog.cancelLoadingProgressDialog();
            }
        });
    }
}
