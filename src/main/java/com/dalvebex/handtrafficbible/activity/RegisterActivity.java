/*
 * Drives a phone-number form that serves either new registration or password reset, chosen in
 * onCreate from the intent's type extra. Text watchers update the check icons as the phone and
 * both password fields change. The click listener checks the input, then hands the request to
 * NetThread along with dialogFactory and handler. Asking for an SMS code starts a Timer whose
 * ticks reach the main-thread handler, which counts the button label down. Results come back
 * through refresh, which dismisses the loading dialog, shows messages and stops the countdown for
 * most server codes.
 */
package com.dalvebex.handtrafficbible.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.ParentActivity;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends ParentActivity {

	private EditText phone_edit, pwd_edit, pwd_edit_2;
	EditText code_edit;
	TextView check1_text, code_get_text;
	private TextView check2_text;
	ImageView phone_check, pwd_check_1, pwd_check_2;
	boolean isCheck = true;
	private Button login_btn;
	private ImageView mImBack;
	private TextView mTvRegisterTitle, alregister_text;
	String pwd_1 = "";
	String pwd_2 = "";
	Dialog createTextDialog;
	String phone;
	/**
	 * Seconds left before the code button can be pressed again. createTimer sets it to 180 on
	 * start and 0 on stop, and only the handler decrements it.
	 */
	int countdown = 0;
	private final int max = 180;
	com.dalvebex.handtrafficbible.d.DialogFactory dialogFactory;
	Handler handler;
	
	private Intent intent;
	/** true=用户注册;false=重置密码**/
	boolean isRegister;
	Context context;
	private Timer timer;// 计时器

	/**
	 * 注册时不同输入框监听事件
	 * @param mEtView
	 * @return
	 */
	private TextWatcher createTextWatcher(final int mEtView) {
		// Builds one watcher per input, with the view id choosing the branch. All work happens in
		// afterTextChanged, so the icons reflect the text after each edit.
		return  new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				switch (mEtView) {
				case R.id.phone_edit:
					// The phone is only judged at exactly 11 characters. Any other length, such as
					// 10 while still typing, shows the empty icon instead of an error.
					if(s.length() == 11) {
						phone_check.setImageResource(PhoneUtil.judgePhoneFormat(s.toString()) ? R.drawable.register_right : R.drawable.register_error);
					} else {
						phone_check.setImageResource(R.drawable.login_icon_empty);
					}
					break;
				case R.id.pwd_edit:
					pwd_1=pwd_edit.getText().toString();
					if(s.length() >= 1)
					{
						// The strength type from checkPassword picks the icon: 0 shows the error
						// icon and 1 to 4 show the matching strength image. Any other value leaves
						// the icon unchanged.
						int type = PhoneUtil.checkPassword(pwd_1);
						if(type == 0)
							pwd_check_1.setImageResource(R.drawable.register_error);
						else if(type == 1)
							pwd_check_1.setImageResource(R.drawable.pwd_check_1_s1);
						else if(type == 2)
							pwd_check_1.setImageResource(R.drawable.pwd_check_1_s2);
						else if(type == 3&&type!=4)
							pwd_check_1.setImageResource(R.drawable.pwd_check_1_s3);
						else if(type == 4)
							pwd_check_1.setImageResource(R.drawable.pwd_check_1_s4);
						
						// Re-checks a non-empty confirmation field against the new first password,
						// so its icon stays current when the first field is edited after the
						// second.
						if(pwd_edit_2.getText().toString().length()>0)
							pwd_check_2.setImageResource(judgePhoneFormat(pwd_edit_2.getText().toString(),pwd_1) ? R.drawable.register_right : R.drawable.register_error);
					}
					else
					{
						pwd_check_1.setImageResource(R.drawable.login_icon_empty);
					}
					break;
				case R.id.pwd_edit_2:
					pwd_2=pwd_edit_2.getText().toString();
					// Compares against the cached pwd_1, which only the first field's watcher
					// updates. It stays empty until the first field is typed in.
					pwd_check_2.setImageResource(judgePhoneFormat(pwd_2,pwd_1) ? R.drawable.register_right : R.drawable.register_error);
					break;
				}

			}
		};
	}

	/**
	 * Starts (true) or stops (false) the code countdown. Starting creates a Timer firing every
	 * 1000 ms from delay 0 and disables the code button. Stopping cancels any running timer,
	 * re-enables the button and labels it 重新获取 if a timer existed, otherwise 点击获取.
	 */
	final void createTimer(boolean boo) {
		if (boo) {// 开始倒数
			timer = new Timer();
			TimerTask task = new TimerTask() {
				public void run() {
					handler.sendEmptyMessage(0x11);
				}
			};
			// Countdown starts at 180 one-second ticks; each tick posts 0x11 to the handler, which
			// decrements countdown on the main thread and updates the label.
			countdown = 180;
			timer.schedule(task, 0, 1000); // 定时器
			code_get_text.setClickable(false);
		} else {// 结束倒数
			if(timer != null){
				timer.cancel(); // 关闭定时器;
				code_get_text.setText("重新获取");
				timer = null;
				code_get_text.setClickable(true);
			}else{
				code_get_text.setText("点击获取");
				code_get_text.setClickable(true);
			}
			countdown = 0;
		}
	}

	// 定义页面跳转接口的implement
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.check1_text:
				
				// 跳转到用户服务条款和协议页面
				startActivity(new Intent(context, BakingActivity.class).putExtra("type", 1));
				break;
			case R.id.alregister_text:
				//已经注册，去登录页面
				GoToThread.goTologin(context); 
				
				break;
			case R.id.code_get_text:
				//获取验证码
				if (PhoneUtil.judgePhoneFormat(phone_edit.getText().toString())) {
					//如果是注册
					if(isRegister){
						NetThread.obtainTokenCode(RegisterActivity.this, phone_edit.getText().toString(), dialogFactory, handler, "", false, 1);
						createTimer(true);
					}else{
						//重置密码
						NetThread.obtainTokenCode(RegisterActivity.this, phone_edit.getText().toString(), dialogFactory, handler, "", true, 1);
						createTimer(true);
					}
					
				}else {
					makeToast(RegisterActivity.this,
							"请输入正确的手机号！");
				}
				break;
			case R.id.login_btn:

				//用户注册
				if(isRegister){
					
					// This local pwd_1 shadows the field and is read fresh from the input, so the
					// check does not depend on the watcher's cached value.
					String pwd_1=pwd_edit.getText().toString();
					int type = PhoneUtil.checkPassword(pwd_1);
					boolean flag=false;
					// Registration accepts strength 3 or more, while reset below requires 4. For
					// example, type 2 shows the low-strength toast, and break ends the click
					// without sending any request.
					if(type<3&&!flag){
						makeToast(RegisterActivity.this, "您的密码强度过低，建议使用数字加字母的组合，长度为6到12位")	;
						break;
					}
					if(isCheck)
					{
						// A request goes out only when both passwords match and the SMS code field
						// is not empty. Each failed check shows its own toast.
						if (judgePhoneFormat(pwd_edit_2.getText().toString(),pwd_edit.getText().toString())) {

							if(!code_edit.getText().toString().equals("")){
								NetThread.registerWithPhone(RegisterActivity.this, phone_edit.getText().toString(), dialogFactory, handler, code_edit.getText().toString(), pwd_edit.getText().toString(), "");
							}else{
								//没有输入短信验证码
								makeToast(RegisterActivity.this, "请输入短信验证码");
							}

						} else {
							makeToast(RegisterActivity.this,
									getResources().getString(R.string.mifi_pwd_one_error));
						}
					
					}
					
				}
				// 重置密码
				else{
					String pwd_1=pwd_edit.getText().toString();
					int type = PhoneUtil.checkPassword(pwd_1);
					boolean flag=false;
					if(type<4&&!flag){
						makeToast(RegisterActivity.this, "请输入6到16位数字加字母的密码！")	;
						break;
					}
					if(isCheck)
					{
						if (judgePhoneFormat(pwd_edit_2.getText().toString(),pwd_edit.getText().toString())) {
							if(!code_edit.getText().toString().equals("")){
								NetThread.resetPwd(RegisterActivity.this, phone_edit.getText().toString(), dialogFactory, handler, code_edit.getText().toString(), pwd_1, "");
							}else{
								//没有输入短信验证码
								makeToast(RegisterActivity.this, "请输入短信验证码");
							}

						} else {
							makeToast(RegisterActivity.this,
									getResources().getString(R.string.mifi_pwd_one_error));
						}
					
					}
					
				}
				break;
			}
		}
	};
	
	/**
	 * Reads only the view's tag: true when the tag's string form is "1", false when there is no
	 * tag.
	 */
	final boolean judgeImage(ImageView iv, int type) {
		return iv.getTag()!=null&&iv.getTag().toString().equals("1");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		intent = getIntent();
		//type的值为1时是用户注册，否则是重置密码
		isRegister = (intent.getIntExtra("type", 0)==1);
		context =this;
		dialogFactory = new com.dalvebex.handtrafficbible.d.DialogFactory(this);
		
		String mTitle = "用户注册";
		String mButtonTitle = "注册";
		String mTvText =  getResources().getString(R.string.register_details);
		if(!isRegister){
			//如果是重置密码
			mTitle = "注册密码重置";
			mButtonTitle = "密码重置";
			mTvText =  getResources().getString(R.string.mifi_register_details);
		}
		mImBack=(ImageView)findViewById(R.id.top_back);
		((TextView)findViewById(R.id.top_title)).setText(mTitle);
		phone_edit = (EditText) findViewById(R.id.phone_edit);
		phone_edit.addTextChangedListener(createTextWatcher(R.id.phone_edit));
		phone_check = (ImageView)findViewById(R.id.phone_check);
		
		code_edit = (EditText) findViewById(R.id.code_edit);
		code_get_text = (TextView) findViewById(R.id.code_get_text);
		code_get_text.setOnClickListener(clickListener);
		
		pwd_edit = (EditText) findViewById(R.id.pwd_edit);
		pwd_check_1 = (ImageView)findViewById(R.id.pwd_check_1);
		pwd_edit_2 = (EditText) findViewById(R.id.pwd_edit_2);
		pwd_check_2 = (ImageView)findViewById(R.id.pwd_check_2);
		
		login_btn = (Button) findViewById(R.id.login_btn);
		
		alregister_text=(TextView)findViewById(R.id.alregister_text);
		alregister_text.setOnClickListener(clickListener);
		check1_text =  (TextView)findViewById(R.id.check1_text);
		check2_text =  (TextView)findViewById(R.id.check2_text);
		
		
		pwd_edit.addTextChangedListener(createTextWatcher(R.id.pwd_edit));
		pwd_edit_2.addTextChangedListener(createTextWatcher(R.id.pwd_edit_2));
		
		mTvRegisterTitle=(TextView)findViewById(R.id.tv_registr_titlte_text);
		
		//注册或重置密码描述
		mTvRegisterTitle.setText(mTvText);
		
		//注册协议点击事件
		check1_text.setOnClickListener(clickListener);
		login_btn.setOnClickListener(clickListener);
		login_btn.setText(mButtonTitle);
		// 返回按键
		mImBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		// Created here on the main thread, so its callback runs there. The TimerTask runs on the
		// Timer's own thread and only posts 0x11, leaving all view updates to this callback.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 0x11:
					// When countdown reaches 0 the timer is cancelled and the label reset;
					// createTimer(false) also sets countdown back to 0.
					countdown--;
					if(countdown>0){
						code_get_text.setText(countdown+"秒重新获取");
					}else{
						createTimer(false);
					}
					break;

				default:
					break;
				}
				return false;
			}

		});
	}

	

	@SuppressWarnings("unchecked")
	@Override
	public void refresh(Object... param) {
		// The first parameter is expected to be a map holding errorCode and returnMsg strings. A
		// null map means no result, so only the generic error toast appears.
		Map<String, Object> map = (Map<String, Object>) param[0];
		String errorCode;
		String returnMsg;
		if(map == null){
			dialogFactory.dismissLoadingDialog();
			Toast.makeText(this, getResources().getString(R.string.error_msg_false),Toast.LENGTH_SHORT).show();
		}else{
			errorCode = (String) map.get("errorCode");
			returnMsg = (String) map.get("returnMsg");
			// Code -1 shows returnMsg directly. For codes 27 and 26, returnMsg is JSON carrying a
			// numeric code and a message text.
			if(errorCode.equals("-1")){
				Toast.makeText(context, (CharSequence)map.get("returnMsg"),
						Toast.LENGTH_SHORT).show();
				dialogFactory.dismissLoadingDialog();
			}else if(errorCode.equals("27")){
				dialogFactory.dismissLoadingDialog();
				//根据返回码，判断情况
				try {
					JSONObject object = new JSONObject(returnMsg);
					int messageCode = object.getInt("code");
					String message = object.getString("message");
					// For errorCode 27 the inner code decides the reaction: 10009 calls
					// timeOutNull, 10001 shows a dialog and 90009 shows the password-rule toast.
					// Every inner code except 0 stops the countdown, so a new code can be
					// requested.
					if(messageCode==10009){
						timeOutNull(null, dialogFactory, handler);
						createTimer(false);
					}else if(messageCode==0){
						makeToast(context, message);
					}else if(messageCode==10001){//验证码验证失败
						createTextDialog = dialogFactory.createTextDialog("温馨提示", message,
								"我知道了", new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										createTextDialog.dismiss();
									}
								}, "", null);
						createTimer(false);
					}else if(messageCode==90009){//密码规则错误
						Toast.makeText(this, "请输入6至16位数字加字母的密码", 1).show();
						createTimer(false);
						timer = null;
					}else{
						makeToast(context, message);
						createTimer(false);
						timer = null;
					}
				} catch (JSONException e1) {
					// A returnMsg that is not valid JSON, or lacks code or message, also stops the
					// countdown before the parse-error toast.
					createTimer(false);
					timer = null;
					Toast.makeText(this, getResources().getString(R.string.error_msgparse_false),Toast.LENGTH_SHORT).show();
				}
			}else if(errorCode.equals("26")){
				dialogFactory.dismissLoadingDialog();
				// For errorCode 26, every message is shown in the same dialog whatever its code,
				// and the countdown is left untouched.
				try {
					JSONObject object = new JSONObject(returnMsg);
					int messageCode = object.getInt("code");
					String message = object.getString("message");
					//根据返回码，判断情况
					createTextDialog = dialogFactory.createTextDialog("温馨提示", message,
							"我知道了", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							createTextDialog.dismiss();
						}
					}, "", null);
				} catch (JSONException e1) {
					Toast.makeText(this, getResources().getString(R.string.error_msgparse_false),Toast.LENGTH_SHORT).show();
				}
			}
		}
	}


}
