/*
 * Adds a family member from a name, phone number, picture captcha and SMS code. initView loads the
 * captcha image, the code link sends the SMS request, and the add button only gets a click
 * listener once all four fields hold text. Both server calls handle code 90000 by recording in
 * tokenFlag which call failed and starting a re-login, and mTokenHandler replays that call when
 * message 10001 arrives. Most failures reload the captcha, and the screen returns 100 after a
 * successful add or 200 when it was opened with isFromPackage.
 */
package fennotec.lls.ui.activity.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.PersonaRegisterResult;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.VerifyCodeCountTimer;
import fennotec.lls.util.ThreeDESUtil;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.base.V;

/**
 * 添加家人页面
 */
public class AddFamilyAty extends BaseChildAty implements TextWatcher {

	private ImageView iv_myfamily_top,iv_addfamily_rcode;
	private EditText et_addfamily_name,et_addfamily_accnbr,et_addfamily_rcode,et_addfamily_imgcode;
	private TextView tv_addfamily_rcode;
	private	Button btn_myfamily;
	private Handler mTokenHandler = null;
	/**
	 * 0 until a re-login is needed, then 1 for the SMS request or 2 for adding the member, set
	 * just before login so the handler knows which call to replay.
	 */
	private int tokenFlag = 0;
	/**
	 * Each successful SMS send replaces it with a new timer, passing the previous instance to the
	 * constructor.
	 */
	private VerifyCodeCountTimer countTimer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AtyMgr.getAppManager().addActivity(this);
		setContentLayout(R.layout.aty_addfamily);
	}

	@Override
	protected void findViewById() {
		iv_myfamily_top = V.f(this, R.id.iv_myfamily_top);
		et_addfamily_name = V.f(this,R.id.et_addfamily_name);
		et_addfamily_accnbr = V.f(this,R.id.et_addfamily_accnbr);
		et_addfamily_rcode = V.f(this,R.id.et_addfamily_rcode);
		et_addfamily_imgcode = V.f(this,R.id.et_addfamily_imgcode);
		iv_addfamily_rcode = V.f(this,R.id.iv_addfamily_rcode);
		tv_addfamily_rcode = V.f(this,R.id.tv_addfamily_rcode);
		// No listener is set on btn_myfamily here; onTextChanged attaches one only when every
		// field has text, so taps before that do nothing.
		btn_myfamily = V.f(this,R.id.btn_myfamily);
	}

	@Override
	protected void initListener() {
		tv_addfamily_rcode.setOnClickListener(this);
		et_addfamily_name.addTextChangedListener(this);
		et_addfamily_accnbr.addTextChangedListener(this);
		et_addfamily_rcode.addTextChangedListener(this);
		et_addfamily_imgcode.addTextChangedListener(this);
	}

	@Override
	protected void initView() {
		setActivityTitle("添加家人");
		initTokenHandler();
		setImageViewWidthAndHeight();
		getStream();// 获取图片
	}


	private void initTokenHandler() {
		// Created in initView, so the no-argument Handler uses the main thread's looper; only
		// message 10001 acts, any other is ignored.
		mTokenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 10001) { // 重新登录成功
					if (tokenFlag == 1) {
						sendSMSSafetyRandomCode();//再次验证
					}else if (tokenFlag == 2){
						addBindingMember();//添加家人
					}
				}
			}
		};
	}
	/**
	 * 设置顶部图片宽高
	 */
	private void setImageViewWidthAndHeight() {
		// Example: a 1080 px wide display gives 972 px, and the height becomes 972 / 2.083, about
		// 466 px after the int cast.
		int ivWidth = (int) (DisplayUtils.getInstance(mContext).getDisplayWidth(this) * 0.9);//最合适用90%
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ivWidth,(int) ((ivWidth) / 2.083));//按宽高比计算高度
		iv_myfamily_top.setPadding(0, DisplayUtils.dip2px(mContext, 10), 0, 0);
		params.gravity = Gravity.CENTER;
		iv_myfamily_top.setLayoutParams(params);
	}
	@Override
	public void onClick(View v) {
		// The double-tap guard covers every case below, including the back button.
		if (ToolsUtil.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.tv_addfamily_rcode:
				// Only the captcha field is checked here; the phone number is sent as typed, even
				// if empty.
				if(TextUtils.isEmpty(et_addfamily_imgcode.getText().toString())){
					toast("请输入图形验证码！");
					return;
				}else{
					sendSMSSafetyRandomCode();//发送验证码
				}
				break;
			case R.id.btn_myfamily:
				addBindingMember();//添加家人
				break;
			case R.id.btn_baseLeft:
				if(getIntent()!=null){
					if(getIntent().getBooleanExtra("isFromPackage",false)){//从套餐界面过来的，有回调
						setResult(200);
					}
				}
				finish();
				break;
			default:
				break;
		}
	}
	/** 发送短信接口(添加家人的验证码) */
	private void sendSMSSafetyRandomCode() {
		String url = "/lls/sendSMSSafetyRandomCode";
		Map<String, String> param = new HashMap<String, String>();
		// The phone number and captcha are encrypted, the channel code goes in plain, and
		// curentAccNbr is the logged-in user's name, encrypted.
		param.put("accNbr", ThreeDESUtil.encryptAndroidRequest(et_addfamily_accnbr.getText().toString()));
		param.put("randomSource", "FAMILY_MEMBER");//验证码类型
		param.put("pictureCode", ThreeDESUtil.encryptAndroidRequest(et_addfamily_imgcode.getText().toString()) );
		param.put("channelCode", String.valueOf(ToolsUtil.channelCode(mContext)));
		param.put("curentAccNbr", ThreeDESUtil.encryptAndroidRequest(AppCache.getInstance(mContext).getLoginInfo().getName()));
		showLoading();
		OkHttpTaskManager.addTask(url, param, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				PersonaRegisterResult result1 = null;
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					result1 = gson.fromJson(result, PersonaRegisterResult.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// If parsing threw or the body was empty, result1 is null and the response is
				// ignored.
				if (result1 == null || result1.getResult() == null) {
					return;
				}
				if (result1.getResult().getCode() == 1) {
					// 60000 ms in total with a 1000 ms step, so the timer ticks about 60 times at
					// one-second intervals on the code link.
					countTimer = new VerifyCodeCountTimer(60000, 1000,tv_addfamily_rcode,AddFamilyAty.this,countTimer);
					countTimer.start();
					toast(result1.getResult().getMessage());
				}else if(result1.getResult().getCode() == 90000){//token值失效
					tokenFlag = 1;
					LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
				}else{
					// Any other code loads a fresh captcha image before showing the server
					// message.
					getStream();//获取图片验证码
					toast(result1.getResult().getMessage());
				}
			}
			@Override
			public void taskResultFail(int code, String result) {
				dismissLoading();
				// Unlike addBindingMember, a failed send shows no message and only reloads the
				// captcha.
				getStream();
			}
		});
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Lengths are not trimmed, so a field holding only spaces counts as filled; with an empty
		// captcha field the result is false and the button turns gray.
		boolean isAddBtnShow = et_addfamily_accnbr.getText().toString().length() > 0&&
				et_addfamily_name.getText().toString().length() > 0&&
					et_addfamily_rcode.getText().toString().length() > 0&&
						et_addfamily_imgcode.getText().toString().length()>0;
		// The button is never disabled; removing its listener is what stops taps from submitting.
		btn_myfamily.setOnClickListener(isAddBtnShow ? this : null);
		btn_myfamily.setBackgroundDrawable(ContextCompat.getDrawable(mContext,isAddBtnShow ? R.color.base_blue : R.color.base_gray));
	}

	@Override
	public void afterTextChanged(Editable s) {}


	private void addBindingMember() {// 添加家人
		String url = "/lls/addBindingMember";
		Map<String, String> param = new HashMap<>();
		param.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
		param.put("memberName", et_addfamily_name.getText().toString());
		// Only the member number is encrypted; the name and SMS code go in plain.
		param.put("memberAccNbr", ThreeDESUtil.encryptAndroidRequest(et_addfamily_accnbr.getText().toString()));
		param.put("randomCode",et_addfamily_rcode.getText().toString());
		showLoading();
		OkHttpTaskManager.addTask(url, param, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				PersonaRegisterResult result1 = null;
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					result1 = gson.fromJson(result, PersonaRegisterResult.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (result1 == null || result1.getResult() == null) {
					return;
				}
				if (result1.getResult().getCode() == 1) {
					toast(result1.getResult().getMessage());
					// 100 tells the opening screen to refresh its list.
					setResult(100);//返回刷新
					finish();
				}else if(result1.getResult().getCode() == 90000){//token值失效
					tokenFlag = 2;
					LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
				}else{
					getStream();//获取图片验证码
					toast(result1.getResult().getMessage());
				}
			}
			@Override
			public void taskResultFail(int code, String result) {
				dismissLoading();
				toast(result);
				getStream();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When opened with isFromPackage, Back sets result 200, finishes and returns false;
		// otherwise the default handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if(getIntent()!=null){
				if(getIntent().getBooleanExtra("isFromPackage",false)){//从套餐界面过来的，有回调
					setResult(200);
					finish();
					return false;
				}else{
					return super.onKeyDown(keyCode, event);
				}
			}else{
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private void getStream() {//获取图片验证码
		String url = "/lls/captchaPictureCode";
		Map<String, String> param = new HashMap<>();
		// The captcha is requested for the logged-in account's name, not for the member number
		// being typed.
		param.put("accNbr", ThreeDESUtil.encryptAndroidRequest(AppCache.getInstance(mContext).getLoginInfo().getName()));
		param.put("randomSource", "FAMILY_MEMBER");//验证码类型
		showLoading();
		// The stream task reports the image through the Bitmap overload, while the String success
		// overload only hides the loading view.
		OkHttpTaskManager.addStreamTask(url, param, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
			}
			@Override
			public void taskResultFail(int code, String result) {
				dismissLoading();
				toast(result);
			}
			@Override
			public void taskResultSuccess(int code, Bitmap result) {
				dismissLoading();
				iv_addfamily_rcode.setImageBitmap(result);
			}
		});
	}
}
