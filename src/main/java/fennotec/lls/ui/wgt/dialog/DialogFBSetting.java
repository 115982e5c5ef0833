/*
 * Runs a two-step flow that sets the payment password in a full-screen dialog. The input widget
 * reports each finished entry through its listener, which stores it as the first or second
 * password depending on isFirstStep and enables the confirm button. Confirm on the first step
 * retitles the dialog and clears the input for the repeat entry. On the second step it compares
 * both entries and, if they are equal, sends the password through
 * ThreeDESUtil.encryptAndroidRequest and SelfServiceTasks. A success response closes the dialog
 * and hands value to the hosting FBWalletAty, while a mismatch or a failure code returns to the
 * first step.
 */
package fennotec.lls.ui.wgt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.wgt.WgtBaseLoading;
import fennotec.lls.ui.wgt.WgtPayEditLayout;
import fennotec.lls.util.NDOToast;
import fennotec.lls.util.SDKTools;
import fennotec.lls.util.ThreeDESUtil;

/**
 * description:  设置流量钱包支付密码弹窗
 */
@NBSInstrumented
public class DialogFBSetting extends Dialog implements View.OnClickListener {

    public WgtPayEditLayout wgtPayEditLayout;        //自定义编辑框
    /**
     * Holds the entry captured while isFirstStep is true; each finished entry of that step
     * overwrites it.
     */
    protected String strFirstPwd = "";             //第一次输入密码
    /**
     * Holds the entry captured in the repeat step; this is the value that is submitted.
     */
    protected String strSecondPwd = "";            //第二次输入密码
    protected Button btn_fbsetting_cancel,btn_fbsetting_verify;
    protected TextView dtv_fbsetting_title;
    /**
     * Host used for the loading overlay and cast to FBWalletAty after success, so the dialog must
     * be created from that activity.
     */
    private FragmentActivity mActivity;
    private Context mContext;

    /**
     * True while the first entry is being collected; it is set back to true after a mismatch or
     * after any parsed server response.
     */
    private boolean isFirstStep = true;
    /**
     * Gate for the confirm button: set true when the widget reports a finished entry, and false
     * when onInput reports fewer than six characters.
     */
    private boolean isVerifyBtn = false;

    private Handler mTokenHandler;
    /**
     * Passed unchanged to FBWalletAty.afterSettingPwd once the password is set.
     */
    private int value = -1;

    /**
     * The content view must be set before initViews, because findViewById resolves against it;
     * touching outside does not close the dialog, so the user has to use cancel.
     */
    public DialogFBSetting(FragmentActivity context, Context mctx, int value) {
        super(mctx, R.style.Theme_Light_FullScreenDialogAct);
        mActivity = context;
        mContext = mctx;
        this.value = value;
        setContentView(R.layout.dialog_fb_pay_setting);
        initViews();
        initEvents();
        setCanceledOnTouchOutside(false);
}
    private void initViews() {
        wgtPayEditLayout = (WgtPayEditLayout) findViewById(R.id.pet_fb_setpwd);
        dtv_fbsetting_title = (TextView) findViewById(R.id.dtv_fbsetting_title);
        btn_fbsetting_cancel = (Button) findViewById(R.id.btn_fbsetting_cancel);
        btn_fbsetting_verify = (Button) findViewById(R.id.btn_fbsetting_verify);
    }

    private void initEvents() {
        btn_fbsetting_cancel.setOnClickListener(this);
        btn_fbsetting_verify.setOnClickListener(this);
        wgtPayEditLayout.setOnClickListener(this);
        initPayEditText();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_fbsetting_cancel:
                cancel();
                break;
            case R.id.btn_fbsetting_verify:
                // Confirm presses are ignored until a full entry has been reported.
                if (!isVerifyBtn) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Step one keeps strFirstPwd as it is and asks for the repeat entry.
                if (isFirstStep) {
                    setDialogView("请再次输入");
                    isFirstStep = false;
                } else {
                    // For example, 123456 then 123456 submits, while 123456 then 123457 shows the
                    // mismatch title and restarts at step one; strFirstPwd is then overwritten by
                    // the next finished entry.
                    if (strFirstPwd.equals(strSecondPwd)) {
                        //设置密码
                        setFlowWalletPassword();

                    } else {
                        setDialogView("两次输入的支付密码不一致，请重新设置");
                        isFirstStep = true;
                    }
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    //设置标题
    private void setDialogView(String title) {
        setTitle(title);
        wgtPayEditLayout.clearText();
        btn_fbsetting_verify.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_btn_bac_gray_line_color));
    }

    public void setTitle(String title) {
        dtv_fbsetting_title.setText(title);
    }

    /**
     * 初始化自定义输入框
     */
    private void initPayEditText() {
        // Configures the widget for six cells; the other arguments are drawing resources and sizes
        // passed to the widget.
        wgtPayEditLayout.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.C999999, R.color.C999999, 20);
        wgtPayEditLayout.setOnTextFinishListener(new WgtPayEditLayout.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // The same listener serves both steps, so the current value of isFirstStep decides
                // which field receives the entry.
                if (isFirstStep) {
                    strFirstPwd = str;
                } else {
                    strSecondPwd = str;
                }
                isVerifyBtnEnabled(true);
            }

            @Override
            public void onInput(String str) {
                // Deleting below six characters disables confirm again, so a partly edited entry
                // cannot be submitted.
                if (str != null && str.length() < 6) {
                    isVerifyBtnEnabled(false);
                }
            }
        });
        wgtPayEditLayout.showCuteSoftInput();
    }

    //设置确认按钮可否点击
    private void isVerifyBtnEnabled(boolean enabled) {
        isVerifyBtn = enabled;
        btn_fbsetting_verify.setBackgroundDrawable(ContextCompat.getDrawable(mContext, enabled ? R.drawable.shape_btn_bac_red : R.drawable.shape_btn_bac_gray_line_color));
    }


    //设置流量钱包密码
    private void setFlowWalletPassword() {
        // Nothing is sent and no overlay is shown if the second entry is empty.
        if (!TextUtils.isEmpty(strSecondPwd)) {
            WgtBaseLoading.showLoading(mActivity);
            // The request runs asynchronously, and both callbacks dismiss the loading overlay
            // shown just before it.
            SelfServiceTasks.getInstance().setFlowWalletPassword(ThreeDESUtil.encryptAndroidRequest(strSecondPwd)).addTask(new TaskHandler() {
                @Override
                public void taskResultSuccess(int tag, String result) {
                    WgtBaseLoading.dismissLoading();
                    BaseResult baseResult = null;
                    // A parse failure leaves baseResult null; the dialog then stays on the second
                    // step with no message.
                    try {
                        baseResult = SDKTools.parseJson(result,BaseResult.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (baseResult != null) {
                        // A respCode of 0 means success: the code shows the server message, resets
                        // the step, closes the dialog and then notifies the activity with value.
                        if (baseResult.getHead().getRespCode()==0) {
                            NDOToast.showToast(baseResult.getHead().getRespMsg());
                            isFirstStep = true;
                            dismiss();
                            ((FBWalletAty)mActivity).afterSettingPwd(value);
                        } else {
                            NDOToast.showToast("" + baseResult.getHead().getRespMsg());
                            // Any other code shows the server message and restarts at step one
                            // with the original prompt.
                            setDialogView("请设置流量钱包支付密码");
                            isFirstStep = true;
                        }
                    }
                }

                @Override
                public void taskResultFail(int tag, String result) {
                    // A network failure only hides the overlay; the dialog keeps its step and both
                    // stored entries.
                    WgtBaseLoading.dismissLoading();
                }
            });
        }
    }
}
