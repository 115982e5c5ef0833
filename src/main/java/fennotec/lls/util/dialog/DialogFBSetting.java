/*
 * Runs a two-step entry of a payment password in a PayEditText and submits it to the server. Each
 * completed entry is stored as the first or second value depending on isFirstStep, and it enables
 * the verify button. Pressing verify either moves on to the second step, restarts after a
 * mismatch, or calls setFlowUserPassword when both entries match. The server reply then closes the
 * dialog and notifies the hosting wallet activity, asks for a re-login through a handler that
 * retries the request, or restarts entry.
 */
package fennotec.lls.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.bean.base.PersonaRegisterResult;
import fennotec.lls.module.utils.PDialog;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.widget.LMToast;
import fennotec.lls.ui.widget.flowbag.PayEditText;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ThreeDESUtil;

@NBSInstrumented
public class DialogFBSetting extends Dialog implements View.OnClickListener {

	private Context mContext;
	public PayEditText pet_fb_setpwd;

	protected TextView dtv_fbsetting_title;
	protected Button btn_fbsetting_cancel;
	protected Button btn_fbsetting_verify;

	protected String strFirstPwd = "";
	protected String strSecondPwd = "";

	/**
	 * True while the first entry is being typed; it decides where onFinish stores the text and
	 * what the verify button does.
	 */
	private boolean isFirstStep = true;
	/**
	 * Changed only through isVerifyBtnEnabled; while it is false, verify clicks are ignored.
	 */
	private boolean isVerifyBtn = false;
	private FragmentActivity mActivity;
	private Handler mTokenHandler;
	/**
	 * Passed unchanged to afterSettingPwd once the server accepts the password.
	 */
	private int value = -1;

	/**
	 * activity must be an FBWalletAty, because the response handler casts it; context supplies
	 * drawables, the app cache and the re-login helper.
	 */
	public DialogFBSetting(FragmentActivity activity, Context context, int value) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		this.mActivity = activity;
		this.mContext = context;
		this.value = value;

		setContentView(R.layout.dialog_fb_pay_setting);

		initViews();
		initEvents();
		setCanceledOnTouchOutside(false);

	}

	private void initViews() {
		pet_fb_setpwd = (PayEditText) findViewById(R.id.pet_fb_setpwd);

		dtv_fbsetting_title = (TextView) findViewById(R.id.dtv_fbsetting_title);
		btn_fbsetting_cancel = (Button) findViewById(R.id.btn_fbsetting_cancel);
		btn_fbsetting_verify = (Button) findViewById(R.id.btn_fbsetting_verify);
	}

	private void initEvents() {
		btn_fbsetting_cancel.setOnClickListener(this);
		btn_fbsetting_verify.setOnClickListener(this);
		pet_fb_setpwd.setOnClickListener(this);

		initPayEditText();
		initTokenHandler();
	}

	private void initTokenHandler() {
		// Created with the no-argument Handler constructor, so it is bound to the looper of the
		// thread that runs the dialog's constructor.
		mTokenHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					// re-login succeeded, retry the request
					case 10001:
						setFlowUserPassword();
						break;
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.btn_fbsetting_cancel:
				cancel();
				break;
			case R.id.btn_fbsetting_verify:
				if (!isVerifyBtn) {
					// The early return skips the exit call at the end, so the trace is closed here
					// instead.
					NBSEventTraceEngine.onClickEventExit();
					return;
				}

				if (isFirstStep) {
					setDialogView("请再次输入");
					isFirstStep = false;
				} else {
					// Reached on the second step. A mismatch sends the user back to step one,
					// whose next completed entry overwrites strFirstPwd.
					if (!strFirstPwd.equals(strSecondPwd)) {
						setDialogView("两次输入的支付密码不一致，请重新设置");
						isFirstStep = true;
					} else {
						this.setFlowUserPassword();
					}
				}
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Returns the dialog to an entry state with a new title and an empty field, and greys the
	 * verify button's background.
	 */
	private void setDialogView(String title) {
		this.setTitle(title);
		pet_fb_setpwd.clearText();
		btn_fbsetting_verify.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_btn_bac_gray_line_color));

	}

	public void setTitle(String title) {
		dtv_fbsetting_title.setText(title);
	}

	private void initPayEditText() {
		pet_fb_setpwd.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
		pet_fb_setpwd.setOnTextFinishListener(new PayEditText.OnTextFinishListener() {
			@Override
			public void onFinish(String str) {
				if (isFirstStep) {
					strFirstPwd = str;
				} else {
					strSecondPwd = str;
				}
				DialogFBSetting.this.isVerifyBtnEnabled(true);
			}

			@Override
			public void onInput(String str) {
				// Input shorter than 6 characters, for example after a deletion, turns verify off
				// until the next completed entry.
				if (str != null && str.length() < 6) {
					DialogFBSetting.this.isVerifyBtnEnabled(false);
				}
			}
		});
		pet_fb_setpwd.showCuteSoftInput();

	}

	private void isVerifyBtnEnabled(boolean isEnabled) {
		isVerifyBtn = isEnabled;
		btn_fbsetting_verify.setBackgroundDrawable(ContextCompat.getDrawable(mContext, isEnabled ? R.drawable.shape_btn_bac_red : R.drawable.shape_btn_bac_gray_line_color));
	}

	/**
	 * 设置流量钱包支付密码
	 */
	private void setFlowUserPassword() {
		// Guards both the call from verify and the retry from mTokenHandler.
		if (TextUtils.isEmpty(strSecondPwd)) {
			return;
		}
		String url = "/lls/setFlowUserPassword";
		Map<String, String> map = new HashMap<>();
		map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
		// Only the second entry is sent, encrypted with ThreeDESUtil; when verify triggers the
		// call, it equals the first entry.
		map.put("password", ThreeDESUtil.encryptAndroidRequest(strSecondPwd));
		PDialog.showLoading(mActivity);
		OkHttpTaskManager.addTask(url, map, new TaskHandler() {

			@Override
			public void taskResultFail(int status, String result) {
				// On failure only the loading indicator closes, and the dialog stays on the second
				// step with both entries kept.
				PDialog.dismissLoading();
			}

			@Override
			public void taskResultSuccess(int status, String result) {
				PDialog.dismissLoading();
				PersonaRegisterResult personalityResult = null;
				try {
                    Gson gson = GsonUtil.getInstance().buildGson();
					personalityResult = gson.fromJson(result, PersonaRegisterResult.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (personalityResult == null) {
					LMToast.showToast("系统繁忙，请稍后再试");
				} else {
					// Code 1 shows the server message, closes the dialog and notifies the
					// activity; 90000 starts a re-login whose handler retries; any other code
					// shows the message and restarts entry.
					if (personalityResult.getResult().getCode() == 1) {
						LMToast.showToast(personalityResult.getResult().getMessage());
						isFirstStep = true;
						dismiss();

						((FBWalletAty) mActivity).afterSettingPwd(value);
					} else if (personalityResult.getResult().getCode() == 90000) {
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					} else {
						LMToast.showToast("" + personalityResult.getResult().getMessage());

						setDialogView("请设置流量钱包支付密码");
						isFirstStep = true;
					}

				}
			}
		});
	}

}
