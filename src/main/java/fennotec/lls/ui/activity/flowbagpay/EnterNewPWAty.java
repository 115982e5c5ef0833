/*
 * Lets the user set a new six-digit wallet password by typing it twice, then submits it to the
 * update-password endpoint. The pwdCode and type extras from the starting intent travel unchanged
 * into the request; the password and pwdCode go through ThreeDESUtil, type does not.
 * KeyboardControl chains the two inputs, and JudgePassword enables the confirm view once both are
 * full, while any typing disables it again. A mismatch or a server-side rejection clears both
 * inputs and restarts the chain. A token-expiry reply triggers a re-login, and the re-login's
 * handler message resubmits the request.
 */
package fennotec.lls.ui.activity.flowbagpay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.LLS;
import fennotec.lls.bean.base.flowbag.UpdatePasswordModel;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.widget.flowbag.PayEditText;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ThreeDESUtil;
import fennotec.lls.base.V;

@NBSInstrumented
public class EnterNewPWAty extends BaseChildAty {
    private Context mContext;
    private ImageView iv_openORclose1;
    private ImageView iv_openORclose2;
    private PayEditText pay_first_input;
    private PayEditText pay_second_input;
    private TextView tv_fbpay_atypism;
    private TextView tv_fbpay_confirm;
    private boolean isShowpw1;
    private boolean isShowpw2;
    private String pwdCode;
    private String type;
    /**
     * Set to 1 only after a token-expired reply; the token handler resubmits only while it is 1.
     */
    private int tokenFlag;
    private Handler mTokenHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_fbpay_enternewpw);
        if (getIntent() != null) {
            pwdCode = getIntent().getStringExtra("pwdCode");
            type = getIntent().getStringExtra("type");
        }
    }

    @Override
    protected void findViewById() {
        iv_openORclose1 = (ImageView) V.f(this, R.id.iv_openORclose1);
        iv_openORclose2 = (ImageView) V.f(this, R.id.iv_openORclose2);
        pay_first_input = (PayEditText) V.f(this, R.id.pay_first_input);
        pay_second_input = (PayEditText) V.f(this, R.id.pay_second_input);
        tv_fbpay_atypism = (TextView) V.f(this, R.id.tv_fbpay_atypism);
        tv_fbpay_confirm = (TextView) V.f(this, R.id.tv_fbpay_confirm);
    }

    @Override
    protected void initListener() {
        iv_openORclose1.setOnClickListener(this);
        iv_openORclose2.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle("修改钱包密码");
        initPayEditText();
        pay_first_input.setShowPwd(false);
        pay_second_input.setShowPwd(false);
        KeyboardControl();
        initTokenHandler();
    }

    /**
     * The Handler is bound to the thread running initView. Only message 10001 while tokenFlag is 1
     * causes a resubmission, reusing the same pwdCode and type and whatever the first input
     * currently holds.
     */
    private void initTokenHandler() {
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 10001) {
                    if (tokenFlag == 1) {
                        updatePassword(pwdCode, type);
                    }
                }
            }
        };
    }

    /**
     * Opens the keyboard on the first input. When that input reports onFinish, the listener checks
     * both inputs, moves the keyboard to the second input and only then attaches the second
     * input's listener. Calling this again after clearing replaces the first listener, and the
     * second's is attached anew on the next finish.
     */
    private void KeyboardControl() {
        pay_first_input.showCuteSoftInput();
        pay_first_input.setOnTextFinishListener(new PayEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // Checked here as well, so finishing the first input again while the second is
                // already full can re-enable confirm.
                JudgePassword();
                pay_second_input.showCuteSoftInput();
                pay_second_input.setOnTextFinishListener(new PayEditText.OnTextFinishListener() {
                    @Override
                    public void onFinish(String str) {
                        JudgePassword();
                    }

                    @Override
                    public void onInput(String str) {
                        // Any keystroke disables confirm, so only JudgePassword can re-enable it,
                        // after a finish.
                        tv_fbpay_confirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_tv_thegray));
                        tv_fbpay_confirm.setClickable(false);
                    }
                });
            }

            @Override
            public void onInput(String str) {
                tv_fbpay_confirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_tv_thegray));
                tv_fbpay_confirm.setClickable(false);
            }
        });
    }

    private void initPayEditText() {
        //初始化密码
        pay_first_input.initStyle(R.drawable.edit_num_bgwhite, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        pay_second_input.initStyle(R.drawable.edit_num_bgwhite, 6, 0.33f, R.color.color999999, R.color.color999999, 20);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_baseLeft:
                setResult(100);
                finish();
                break;
            case R.id.iv_openORclose1:
                // Each tap flips the visibility flag, passes it to the input and swaps the eye
                // icon; the flag starts false, matching setShowPwd(false) in initView.
                if (!isShowpw1) {
                    iv_openORclose1.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_eye_close));
                    isShowpw1 = true;
                    pay_first_input.setShowPwd(isShowpw1);
                } else {
                    iv_openORclose1.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_eye_open));
                    isShowpw1 = false;
                    pay_first_input.setShowPwd(isShowpw1);
                }
                break;
            case R.id.iv_openORclose2:
                if (!isShowpw2) {
                    iv_openORclose2.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_eye_close));
                    isShowpw2 = true;
                    pay_second_input.setShowPwd(isShowpw2);
                } else {
                    iv_openORclose2.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.iv_eye_open));
                    isShowpw2 = false;
                    pay_second_input.setShowPwd(isShowpw2);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void JudgePassword() {
        // Enables confirm only when both inputs hold exactly 6 characters; anything shorter grays
        // it out and makes it unclickable.
        if (pay_first_input.getPwdText().length() == 6 && pay_second_input.getPwdText().length() == 6 && pay_first_input.getPwdText().length() == pay_second_input.getPwdText().length()) {
            if (pay_first_input.getPwdText().length() == 6 && pay_second_input.getPwdText().length() == 6) {
                tv_fbpay_confirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_tv_next));
                tv_fbpay_confirm.setClickable(true);
                // A new listener is attached each time confirm is enabled; it reads both inputs at
                // click time, so any edits made after enabling are what get compared.
                tv_fbpay_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Contents, not just lengths, are compared here: 123456 and 123465 pass
                        // the length check above but fail this one.
                        if (pay_first_input.getPwdText().equals(pay_second_input.getPwdText())) {
                            updatePassword(pwdCode, type);
                        } else {
                            tv_fbpay_atypism.setText("两次输入不一致，请重新输入");
                            pay_first_input.clearText();
                            pay_second_input.clearText();
                            KeyboardControl();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        } else {
            tv_fbpay_confirm.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_tv_thegray));
            tv_fbpay_confirm.setClickable(false);
        }
    }

    /**
     * Sends the token, the encrypted first-input password, the encrypted pwdCode and the plain
     * type. The loading indicator shown here is dismissed in both result callbacks.
     */
    private void updatePassword(String pwdCode, String type) {
        LogUtils.e("type>>>>>>>>", type);
        showLoading();
        String url = "/lls/updatePassword";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        params.put("password", ThreeDESUtil.encryptAndroidRequest(pay_first_input.getPwdText()));
        params.put("pwdCode", ThreeDESUtil.encryptAndroidRequest(pwdCode));
        params.put("type", type);
        OkHttpTaskManager.addTask(url, params, new TaskHandler() {
            @Override
            public void taskResultSuccess(int reqId, String result) {
                dismissLoading();
                UpdatePasswordModel passWordModel = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    // A parse failure only prints the stack trace; passWordModel then stays null,
                    // and nothing is shown once the loading indicator is dismissed.
                    passWordModel = NBSGsonInstrumentation.fromJson(gson, result, UpdatePasswordModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (passWordModel != null) {
                    // Code 1 is success: the global flag LLS.isUserSetFBPwd records that a wallet
                    // password now exists, and the screen closes with result 100.
                    if (passWordModel.getResult().getCode() == 1) {
                        toast(passWordModel.getResult().getMessage());
                        LLS.isUserSetFBPwd = true;
                        setResult(100);
                        finish();
                    } else if (passWordModel.getResult().getCode() == 90000) {
                        tokenFlag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        tv_fbpay_atypism.setText(passWordModel.getResult().getMessage());
                        pay_first_input.clearText();
                        pay_second_input.clearText();
                        KeyboardControl();
                    }
                }
            }

            @Override
            public void taskResultFail(int requestType, String result) {
                // A network-level failure leaves the typed digits in place and only shows the
                // failure text.
                dismissLoading();
                toast(result);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen with result 100 and returns false instead of passing the key to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(100);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
