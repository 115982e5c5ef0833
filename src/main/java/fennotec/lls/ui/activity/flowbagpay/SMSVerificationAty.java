/*
 * Runs the SMS check that comes before a wallet password change. It loads an image captcha, asks
 * the server to text a code once that captcha is typed, then submits the texted code and, on
 * success, opens EnterNewPWAty. Account fields, captcha and code go through
 * ThreeDESUtil.encryptAndroidRequest before each OkHttpTaskManager request, and most failures
 * reload the image captcha through getStream. While waiting, a CountTimer locks the send button
 * for 60 seconds, and a receiver registered at runtime passes a code found in a text from "10001"
 * to mSmsHandler, which shows a dialog and fills the code field when it closes. A token-expiry
 * reply triggers a re-login whose handler message retries the check.
 */
package fennotec.lls.ui.activity.flowbagpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.flowbag.GetVerificationCodeModel;
import fennotec.lls.bean.base.flowbag.VerifyRandomCodeModel;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ThreeDESUtil;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.base.V;
import fennotec.lls.ui.wgt.BaseDialogNew;

/**
 * The suppression covers the deprecated Handler() constructor, setBackgroundDrawable,
 * Resources.getDrawable and Display.getWidth used below.
 */
@SuppressWarnings("deprecation")
public class SMSVerificationAty extends BaseChildAty implements TextWatcher {

	private Context mContext;
	private CountTimer countTimer;
	private TextView tv_pay_number, tv_fbpay_getcode, tv_fb_nextstep, tv_pwdTips;
	private EditText et_pay_hint, et_imgcode_hint;
	private ImageView iv_fbpay_getcode;

	/** 令牌过期标识 0:表示正常，1标识重试 */
	private int tokenFlag;
	/** 令牌过期Handler */
	private Handler mTokenHandler;
	/**
	 * Created in initSmsHandler before the receiver is registered, so it is non-null by the time
	 * sSmsReceiver can post to it.
	 */
	public Handler mSmsHandler = null;
	/**
	 * Last code pulled from an incoming text; the dialog's dismiss listener copies it into
	 * et_pay_hint.
	 */
	private String strFromReceiver = null;
	/** 短信接收器是否已注册 */
	private boolean isSmsReceiverRegistered = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AtyMgr.getAppManager().addActivity(this);
		this.setContentLayout(R.layout.aty_fbpay_sms);
	}

	@Override
	protected void findViewById() {
		tv_pay_number = V.f(this, R.id.tv_pay_number);
		tv_fbpay_getcode = V.f(this, R.id.tv_fbpay_getcode);
		et_pay_hint = V.f(this, R.id.et_pay_hint);
		et_imgcode_hint = V.f(this, R.id.et_imgcode_hint);
		iv_fbpay_getcode = V.f(this, R.id.iv_fbpay_getcode);
		tv_pwdTips = V.f(this, R.id.tv_pwdTips);
		tv_fb_nextstep = V.f(this, R.id.tv_fb_nextstep);
	}

	@Override
	protected void initListener() {
		tv_fbpay_getcode.setOnClickListener(this);
		tv_fb_nextstep.setOnClickListener(this);
		et_pay_hint.addTextChangedListener(this);
		et_imgcode_hint.addTextChangedListener(this);

	}

	@Override
	protected void initView() {
		setActivityTitle("修改钱包密码");
		tv_pay_number.setText(ToolsUtil.phoneSafe(AppCache.getInstance(mContext).getLoginInfo().getName()));
		et_pay_hint.addTextChangedListener(this);
		et_imgcode_hint.addTextChangedListener(this);
		initTokenHandler();
		getStream(); // 获取图片验证码
	}

	private void initTokenHandler() {
		// Passed to LoginOutTimeUtil.login on a 90000 reply; the retry runs only when this handler
		// gets what 10001 while tokenFlag is 1.
		mTokenHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 10001:
					// The retry reads the SMS code field again at this moment, so edits made
					// during the re-login are the ones sent.
					if (tokenFlag == 1) {
						captchaVerifyPictureCode(et_pay_hint.getText().toString());
					}
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_baseLeft:
			setResult(100);
			finish();
			break;
		case R.id.tv_fbpay_getcode:
			if (et_imgcode_hint.getText().toString().length() == 0) {
				toast("请输入图形验证码！");
				return;
			}
			sendSMSSafetyRandomCode();

			initSmsHandler();
			// The captcha request above is still sent on every tap; only the receiver registration
			// is skipped after the first, so it is not registered twice.
			if (isSmsReceiverRegistered) {
				break;
			}
			IntentFilter filter = new IntentFilter();
			filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
			filter.addAction("android.provider.Telephony.SMS_RECEIVED");
			// Only senders holding BROADCAST_SMS can reach this receiver; the flag set next also
			// tells onDestroy to unregister it.
			registerReceiver(sSmsReceiver, filter, android.Manifest.permission.BROADCAST_SMS, null);
			isSmsReceiverRegistered = true;

			break;
		case R.id.tv_fb_nextstep:
			// The button normally stays unclickable via onTextChanged; this branch also disables
			// it if a tap gets through with a field empty.
			if (TextUtils.isEmpty(et_pay_hint.getText())
					|| TextUtils.isEmpty(et_imgcode_hint.getText())) {
				tv_fb_nextstep.setClickable(false);
			} else {
				verifyRandomCode(et_pay_hint.getText().toString().trim());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取短信验证码
	 */
	private void sendSMSSafetyRandomCode() {
		String url = "/lls/sendSMSSafetyRandomCode";
		Map<String, String> params = new HashMap<String, String>();
		// Both accNbr and curentAccNbr carry the same login name; pictureCode is the image captcha
		// the user typed.
		params.put("accNbr", ThreeDESUtil.encryptAndroidRequest(AppCache.getInstance(mContext).getLoginInfo().getName()));
		params.put("randomSource", "FW_PWD");
		params.put("pictureCode", ThreeDESUtil.encryptAndroidRequest(et_imgcode_hint.getText().toString()));
		params.put("channelCode", String.valueOf(ToolsUtil.channelCode(mContext)));
		params.put("curentAccNbr", ThreeDESUtil.encryptAndroidRequest(AppCache.getInstance(mContext).getLoginInfo().getName()));
		showLoading();
		OkHttpTaskManager.addTask(url, params, new TaskHandler() { // 请求网络
					@Override
					public void taskResultSuccess(int resultCode, String t) {
						dismissLoading();
						GetVerificationCodeModel dataModel = null;
						try {
							Gson gson = GsonUtil.getInstance().buildGson();
							dataModel = gson.fromJson(t, GetVerificationCodeModel.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (dataModel != null) {
							// Result code 1 starts a 60000 ms countdown ticking every 1000 ms on
							// the send button; any other code loads a fresh image captcha and
							// shows the server message. If the body fails to parse, dataModel
							// stays null and only the loading view is closed.
							if (dataModel.getResult().getCode() == 1) { // 验证码获取正确,开始计时
								countTimer = new CountTimer(60000, 1000,
										tv_fbpay_getcode, SMSVerificationAty.this, countTimer);
								countTimer.start();
								toast(dataModel.getResult().getMessage());
							} else { // 验证码获取错误
								/**刷新图形验证码*/
								getStream();
								toast(dataModel.getResult().getMessage());
							}

						}
					}

					@Override
					public void taskResultFail(int errorCode, String error) {
						dismissLoading();
						toast(error);
						/**刷新图形验证码*/
						getStream();
					}
				});
	}

	/***
	 * 短信读取Handler:
	 */
	public void initSmsHandler() {
		mSmsHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 8610001:
					strFromReceiver = (String) msg.obj;
					LogUtils.e("msg", "接收到的验证码: " + strFromReceiver);
					// An empty string means the receiver found a text from "10001" of 16
					// characters or fewer, so no dialog is shown.
					if (!TextUtils.isEmpty(strFromReceiver)) {
						showSmsDialog();
					}
					break;
				}
			}
		};
	}

	/**
	 * 短信验证码读取 对话框:
	 */
	private void showSmsDialog() {
		BaseDialogNew mBaseDialog = BaseDialogNew.getDialog(mContext,
				"温馨提示", "已为您复制短信验证码...", "确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = mBaseDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		// Sets the dialog to 90% of the screen width, e.g. 1080 px gives 972 px after the int
		// cast.
		p.width = (int) (display.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		mBaseDialog.getWindow().setAttributes(p); // 设置生效
		// Filling the field on dismiss also fires onTextChanged, which can enable the next button
		// if the captcha field is filled.
		mBaseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (!TextUtils.isEmpty(strFromReceiver)) {
					et_pay_hint.setText(strFromReceiver);
				}
			}
		});
		mBaseDialog.show();
	}

	/**
	 * 判断验证码是否可用
	 */
	private void verifyRandomCode(final String pwd) {
		showLoading();
		// Disabled while the request is in flight; only the success path turns it back on.
		tv_fb_nextstep.setClickable(false);
		String url = "/lls/verifyRandomCode";
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
		params.put("password", ThreeDESUtil.encryptAndroidRequest(pwd));
		OkHttpTaskManager.addTask(url, params, new TaskHandler() { // 请求网络
					@Override
					public void taskResultSuccess(int resultCode, String t) {
						dismissLoading();
						tv_fb_nextstep.setClickable(true);
						VerifyRandomCodeModel dataModel = null;
						try {
							Gson gson = GsonUtil.getInstance().buildGson();
							dataModel = gson.fromJson(t, VerifyRandomCodeModel.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (dataModel != null) {
							// Code 1 opens EnterNewPWAty with the SMS code and type "1" under
							// request code 100; 90000 sets tokenFlag and re-logs in for a retry;
							// any other code shows the server message under the fields.
							if (dataModel.getResult().getCode() == 1) { // 验证码正确,赶紧去设新密码
								tv_pwdTips.setVisibility(View.INVISIBLE);
								Intent intent = new Intent(SMSVerificationAty.this, EnterNewPWAty.class);
								intent.putExtra("pwdCode", pwd);
								intent.putExtra("type", "1");
								startActivityForResult(intent, 100);
							} else if (dataModel.getResult().getCode() == 90000) {
								// token过期，重新登录后重试
								tokenFlag = 1;
								LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
							} else { // 验证码错误
								tv_pwdTips.setText(dataModel.getResult().getMessage());
								tv_pwdTips.setVisibility(View.VISIBLE);
							}
						}
					}

					@Override
					public void taskResultFail(int errorCode, String error) {
						dismissLoading();
						toast(error);
					}
				});
	}

	/***
	 * 图片验证码（重试）
	 * 判断验证码是否可用
	 */
	private void captchaVerifyPictureCode(final String pwd) {
		// Same endpoint as verifyRandomCode, but it also sends account, image captcha, source and
		// the code a second time as randomCode.
		showLoading();
		tv_fb_nextstep.setClickable(false);
		String url = "/lls/verifyRandomCode";
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
		params.put("password", ThreeDESUtil.encryptAndroidRequest(pwd));
		params.put("accNbr", ThreeDESUtil.encryptAndroidRequest(AppCache.getInstance(mContext).getLoginInfo().getName()));
		params.put("pictureCode", ThreeDESUtil.encryptAndroidRequest(et_imgcode_hint.getText().toString()));
		params.put("randomSource", "FW_PWD");
		params.put("randomCode", ThreeDESUtil.encryptAndroidRequest(pwd));
		params.put("curentAccNbr", ThreeDESUtil.encryptAndroidRequest(AppCache.getInstance(mContext).getLoginInfo().getName()));
		OkHttpTaskManager.addTask(url, params, new TaskHandler() { // 请求网络
					@Override
					public void taskResultSuccess(int resultCode, String t) {
						dismissLoading();
						tv_fb_nextstep.setClickable(true);
						VerifyRandomCodeModel dataModel = null;
						try {
							Gson gson = GsonUtil.getInstance().buildGson();
							dataModel = gson.fromJson(t, VerifyRandomCodeModel.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (dataModel != null) {
							if (dataModel.getResult().getCode() == 1) { // 验证码正确,去设新密码
								tv_pwdTips.setVisibility(View.INVISIBLE);
								Intent intent = new Intent(SMSVerificationAty.this, EnterNewPWAty.class);
								intent.putExtra("pwdCode", pwd);
								intent.putExtra("type", "1");
								startActivityForResult(intent, 100);
							} else if (dataModel.getResult().getCode() == 90000) {
								tokenFlag = 1;
								LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
							} else {
								// Unlike verifyRandomCode, a rejected code here also loads a new
								// image captcha, since the one just sent may no longer be valid.
								getStream();
								tv_pwdTips.setText(dataModel.getResult().getMessage());
								tv_pwdTips.setVisibility(View.VISIBLE);
							}
						}
					}

					@Override
					public void taskResultFail(int errorCode, String error) {
						dismissLoading();
						// On network failure only a fresh image captcha is loaded; no error text
						// is shown and the next button stays unclickable.
						getStream();
					}
				});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs for edits in either field: the next button gets the active style and becomes
		// clickable only when both fields are non-empty; the error tip is hidden on every edit.
		if (et_pay_hint.getText().toString().length() > 0
				&& et_imgcode_hint.getText().toString().length() > 0) {
			tv_fb_nextstep.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.shape_tv_next));
			tv_fb_nextstep.setClickable(true);
			tv_pwdTips.setVisibility(View.INVISIBLE);
		} else {
			tv_fb_nextstep.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.shape_tv_thegray));
			tv_fb_nextstep.setClickable(false);
			tv_pwdTips.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result of 100 from EnterNewPWAty is passed to this screen's caller and closes it, so
		// the whole chain unwinds together.
		if (resultCode == 100) {
			setResult(100);
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// Checks the flag because unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		if (isSmsReceiverRegistered) {
			unregisterReceiver(sSmsReceiver);
		}
		super.onDestroy();
	}

	/**
	 * 获取图片验证码
	 */
	private void getStream() {
		String url = "/lls/captchaPictureCode";
		Map<String, String> params = new HashMap<String, String>();
		params.put("accNbr", ThreeDESUtil.encryptAndroidRequest(AppCache.getInstance(mContext).getLoginInfo().getName()));
		params.put("randomSource", "FW_PWD");
		showLoading();
		// A stream task: the Bitmap overload of taskResultSuccess puts the image in place, while
		// the String overload only closes the loading view.
		OkHttpTaskManager.addStreamTask(url, params, new TaskHandler() { // 请求网络
					@Override
					public void taskResultSuccess(int resultCode, String t) {
						dismissLoading();
					}

					@Override
					public void taskResultFail(int errorCode, String error) {
						dismissLoading();
						toast(error);
					}

					@Override
					public void taskResultSuccess(int resultCode, Bitmap bitmap) {
						dismissLoading();
						iv_fbpay_getcode.setImageBitmap(bitmap);
					}
				});
	}

	/***
	 * 广播接收器
	 */
	public BroadcastReceiver sSmsReceiver = new BroadcastReceiver() {
		public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
		private String TAG = "AutSMS";

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtils.e(TAG, "接收短信内容");

			// 获取到短信内容
			String action = intent.getAction();
			if (SMS_RECEIVED_ACTION.equals(action)) {
				Object[] pdus = {};
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					// Without extras there are no PDUs to read, so the broadcast is ignored.
					pdus = (Object[]) bundle.get("pdus");
				} else {
					return;
				}

				// One SmsMessage per PDU; a long text can arrive split over several PDUs.
				SmsMessage[] messages = new SmsMessage[pdus.length];
				for (int i = 0; i < messages.length; i++) {
					byte[] pdu = (byte[]) pdus[i];
					messages[i] = SmsMessage.createFromPdu(pdu);
				}

				String content = "";
				String sender = "";
				Date date = null;
				// Stops at the first part whose sender is "10001", so only that part's body is
				// checked and later parts are not read.
				for (SmsMessage message : messages) {
					content = message.getMessageBody(); // 短信内容
					sender = message.getOriginatingAddress(); // 发送人账号
					date = new Date(message.getTimestampMillis());// 发送日期

					SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
					String dateContent = simpleDateFormat.format(date);

					// 为10001发送的短信
					if ("10001".equals(sender)) {

						Message msgEdit = new Message();
						msgEdit.what = 8610001;
						// Bodies longer than 16 characters go to ToolsUtil.splitNumAndWord;
						// shorter ones send an empty string, which the handler ignores.
						if (content.length() > 16) {
							msgEdit.obj = ToolsUtil.splitNumAndWord(content);
						} else {
							msgEdit.obj = "";
						}

						// onReceive runs on the main thread, so the message is handled on the main
						// looper after onReceive returns.
						mSmsHandler.sendMessage(msgEdit); // 发送到主线程
						return;
					}

				}

			}

		}

	};
	
	// ================================================================================
	// = inner class
	// ================================================================================

	/**
	 * 自定义倒计时类
	 */
	private class CountTimer extends CountDownTimer {
		/**
		 * The send-code button whose text shows the countdown.
		 */
		private TextView get_password;
		private BaseChildAty mActivity;
		private CountTimer countTimer;

		/**
		 *
		 * @param millisInFuture
		 *            总时间
		 * @param countDownInterval
		 *            间隔
		 * @param get_password
		 *            显示剩余多少秒的条码
		 */
		public CountTimer(long millisInFuture, long countDownInterval,
						  TextView get_password, BaseChildAty activity, CountTimer countTimer) {
			super(millisInFuture, countDownInterval);
			this.get_password = get_password;
			this.mActivity = activity;
			this.countTimer = countTimer;
			// Removing the click listener makes taps on the button do nothing until onFinish puts
			// the activity back as listener.
			get_password.setOnClickListener(null);

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, truncated, e.g. 59400 ms gives "59秒".
			get_password.setText(millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			// Restores the activity's onClick so a new code can be requested and resets the label.
			get_password.setOnClickListener(mActivity);
			get_password.setText("获取密码");
			countTimer = null;
		}
	}

}
