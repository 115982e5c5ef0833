/*
 * Shows a popup that unsubscribes a function after SMS verification. The caller fills in the
 * content, account and function id through the setters. Tapping the verify-code label requests an
 * SMS through CommonTasks; on respCode 0 it starts a one-second countdown on the label, driven by
 * the run Runnable. Tapping unsubscribe sends funcId with the entered code, and the reply goes to
 * the FuncUnsubscribeResult listener. The isCountDown and isUnsubscribing flags block repeated
 * requests while one is pending, and release resets them along with the countdown.
 */
package fennotec.lls.ui.wgt;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.util.NDOToast;
import fennotec.lls.util.SDKTools;

/**
 * 退订功能 
 * 
 */
@NBSInstrumented
public class PWFuncUnsubscribe extends PopupWindow implements View.OnClickListener {

	/**
	 * Must be a FragmentActivity, because doSendSmsVeriableCode casts it to one; showLoading casts
	 * it to Activity.
	 */
	private Context mcontext = null;

	private ImageView close_dialog = null;

	private TextView tv_one_context = null;
	private TextView tv_two_context = null;
	private EditText et_verify_code = null;

	private TextView tv_get_verify_code = null;

	private Button btn_unsubscribe = null;

	private View mMenuView = null;

	private WgtBaseLoading wgtBaseLoading = null;

	/**
	 * Stays null until setUnsubscribeFuncId is called, and is sent as is with the unsubscribe
	 * request.
	 */
	private String funcId = null;
	/**
	 * Set when the SMS is requested and cleared on failure or when the countdown reaches 0. While
	 * it is set, taps on the verify-code label do nothing.
	 */
	private boolean isCountDown = false;

	/**
	 * Both unsubscribe callbacks call it without a null check, so it must be non-null.
	 */
	private FuncUnsubscribeResult listener = null;
	/**
	 * Set when a submission starts and cleared by both callbacks. While it is set, further taps on
	 * unsubscribe send nothing.
	 */
	private boolean isUnsubscribing = false;
	
	/**
	 * Seconds left on the countdown. run decrements it before displaying it, so the label starts
	 * at 59s.
	 */
	private int countDownSecond = 60;
	/**
	 * Bound to the constructing thread's looper; it schedules each countdown tick.
	 */
	private Handler countDownHandler = new Handler();

	private String mUnsubscribeAccount = "";
	/** 退定结果 **/
	public interface FuncUnsubscribeResult {
		/**
		 * isSuccess is true only for respCode 0, and errorMsg is then "退订成功". Otherwise errorMsg
		 * is the server's respMsg or the failure text.
		 */
		public void unsubscribeResult(boolean isSuccess, String errorMsg);
	}

	public PWFuncUnsubscribe(Context context, FuncUnsubscribeResult result) {

		super(context);
		mcontext = context;
		listener = result;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_func_unsubscribe, null);
		setContentView(mMenuView);

		// 设置弹出窗体的宽高
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimAlpha);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x99000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		findView();

		this.setText();
	}

	private void findView() {
		tv_one_context = (TextView) mMenuView.findViewById(R.id.tv_one_context);
		tv_two_context = (TextView) mMenuView.findViewById(R.id.tv_two_context);

		close_dialog = (ImageView) mMenuView.findViewById(R.id.close_dialog);

		btn_unsubscribe = (Button) mMenuView.findViewById(R.id.btn_unsubscribe);

		et_verify_code = (EditText) mMenuView.findViewById(R.id.et_verify_code);

		tv_get_verify_code = (TextView) mMenuView.findViewById(R.id.tv_get_verify_code);

	}

	private void setText() {

		// The popup handles all three clicks itself; onClick tells them apart by view id.
		tv_get_verify_code.setOnClickListener(this);

		btn_unsubscribe.setOnClickListener(this);

		close_dialog.setOnClickListener(this);
	}

	/**
	 * 重新设置状态
	 */
	public void release(){
		// Cancels any pending countdown tick so run stops updating the label, then clears the code
		// input and both flags. The label text is left as it was.
		et_verify_code.setText("");
		countDownHandler.removeCallbacks(run);
		isCountDown = false;
		isUnsubscribing = false;
		countDownSecond = 60;
	}
	
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.close_dialog:
				dismiss();
				break;
			case R.id.tv_get_verify_code: // 获取验证码
				// isCountDown is set right after the request is issued, so a second tap before the
				// reply cannot send another SMS. The callbacks clear it on failure.
				if (!isCountDown) {
					doSendSmsVeriableCode();
					isCountDown = true;
				}
				break;
			case R.id.btn_unsubscribe: // 退订
				String verifyCode = et_verify_code.getText().toString().trim();
				// An empty or whitespace-only code is rejected with a toast. onClickEventExit is
				// called here because this early return skips the call at the end.
				if (TextUtils.isEmpty(verifyCode)) {
					NDOToast.showToast("请输入正确的验证码");
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				
				if (!isUnsubscribing) {
					doUnsubscribeBusiness(verifyCode);
					isUnsubscribing = true;
				}
				break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * 获取短信验证码
	 */
	private void doSendSmsVeriableCode() {

		// Uses the static WgtBaseLoading helpers rather than this popup's own showLoading and
		// dismissLoading.
		WgtBaseLoading.showLoading((FragmentActivity) mcontext);
		CommonTasks.getInstance().doSendSmsVeriableCode("TC_YDYW").addTask(new TaskHandler() {

			@Override
			public void taskResultSuccess(int flag, String result) {
				WgtBaseLoading.dismissLoading();
				BaseResult baseResult = null;
				try {
					baseResult = SDKTools.parseJson(result, BaseResult.class);
				}
				catch (Exception e) {

				}

				// A reply that cannot be parsed or has no head clears isCountDown without a toast,
				// so the user can retry.
				if (baseResult == null || baseResult.getHead() == null) {
					isCountDown = false;
					return;
				}

				NDOToast.showToast(baseResult.getHead().getRespMsg());

				if (baseResult.getHead().getRespCode() == 0) {
					// Posts run immediately, and its first tick already shows 59s.
					countDownHandler.post(run);
				}
				else {
					isCountDown = false;
				}
			}

			@Override
			public void taskResultFail(int flag, String result) {
				WgtBaseLoading.dismissLoading();
				NDOToast.showToast(result);

				isCountDown = false;
			}
		});
	}

	
	private Runnable run = new Runnable() {
		
		@Override
		public void run() {
			--countDownSecond;
			// Example: starting at 60, the ticks show 59s down to 1s, one second apart. The tick
			// that reaches 0 shows "重新获取", resets the count to 60 and clears isCountDown without
			// posting again.
			if (countDownSecond == 0) {
				isCountDown = false;
				tv_get_verify_code.setText("重新获取");
				countDownSecond = 60;
			} else {
				tv_get_verify_code.setText(countDownSecond +"s");
				countDownHandler.postDelayed(this, 1000);
			}
		}
	};
	/**
	 * 提交退定业务
	 */
	private void doUnsubscribeBusiness(String verifyCode) {

		// Sends the funcId last set through setUnsubscribeFuncId together with the trimmed code.
		CommonTasks.getInstance().doUnsubscribeBusiness(funcId, verifyCode).addTask(new TaskHandler() {

			@Override
			public void taskResultSuccess(int flag, String result) {
				isUnsubscribing = false;
				BaseResult entity = null;
				try {
					entity = SDKTools.parseJson(result, BaseResult.class);
				}
				catch (Exception e) {}

				// If the reply cannot be parsed or has no head, the listener is not called at all.
				if (entity != null && entity.getHead() != null) {
					if (entity.getHead().getRespCode() == 0) {
						listener.unsubscribeResult(true, "退订成功");
					}
					else {
						listener.unsubscribeResult(false, entity.getHead().getRespMsg());
					}
				}
			}

			@Override
			public void taskResultFail(int flag, String result) {
				isUnsubscribing = false;
				// On a failed request the listener receives the raw failure text as errorMsg.
				listener.unsubscribeResult(false, result);
			}
		});

	}

	/**
	 * 显示 加载层
	 */
	public void showLoading() {
		// Creates the loading dialog on first use, casting mcontext to Activity. Errors are only
		// printed.
		try {
			if (wgtBaseLoading == null) {
				wgtBaseLoading = new WgtBaseLoading((Activity) mcontext);
			}
			wgtBaseLoading.createProgressDialog();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏加载层
	 */
	public boolean dismissLoading() {
		// Hides the loading dialog and dismisses the popup as well. Returns true only once
		// showLoading has created the dialog.
		try {
			if (wgtBaseLoading != null) {
				wgtBaseLoading.cancelLoadingProgressDialog();
				dismiss();
				return true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 设置 退订内容
	 * 
	 * @param unsubscribeContent
	 */
	public void setUnsubscribeContent(String unsubscribeContent) {
		tv_one_context.setText(unsubscribeContent);
	}

	/**
	 * 设置 退订帐号
	 * 
	 * @param unsubscribeAccount
	 */
	public void setUnsubscribeAccount(String unsubscribeAccount) {
		// Keeps the raw account in mUnsubscribeAccount, while the label shows the string that
		// SDKTools.phoneSafe returns.
		mUnsubscribeAccount = unsubscribeAccount;
		tv_two_context.setText(SDKTools.phoneSafe(unsubscribeAccount));
	}

	/**
	 * 设置 退订功能ID
	 * 
	 * @param unsubscribeFuncId
	 */
	public void setUnsubscribeFuncId(String unsubscribeFuncId) {
		funcId = unsubscribeFuncId;
	}
	
}
