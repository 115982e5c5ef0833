/*
 * Sends user feedback: the text box is capped at 120 characters with a toast when input would pass
 * the cap, a watcher shows how many characters remain, and the submit button queues a FeedbackTask
 * with the user's token and the text. refresh handles the "19" reply, passing a "99" code to
 * timeOutNull with this screen's handler and otherwise confirming and closing. That handler
 * answers ParentActivity.ERROR_TIMEOUT by calling timeOutLogin with msg.arg1 as the type.
 */
package com.dalvebex.handtrafficbible.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.ParentActivity;

import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * @ClassName IdeaActivity
 * @Description 意见反馈
 * 
 */
public class IdeaActivity extends ParentActivity {

	protected String gridClickText;

	com.dalvebex.handtrafficbible.d.DialogFactory dialogFactory;
	com.dalvebex.handtrafficbible.d.AccountUtil accountUtil;

	TextView textSize;
	EditText ideaContent;

	/**
	 * Replaces every filter on editText with one LengthFilter subclass. The length after an edit
	 * is the current length minus the replaced span plus the inserted span: 118 characters with 5
	 * typed gives 118 - 0 + 5 = 123 > 120, so the toast appears and LengthFilter keeps 2 of the 5.
	 */
	public static void lengthFilter(final Context mContext, final EditText editText,
			final int MAX_LENGTH, final String regex) {
		InputFilter[] filter = { new InputFilter.LengthFilter(MAX_LENGTH) {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// 判断是否已经超过最大字数，超过则提示
				if (editText.getText().length() - (dend - dstart)
						+ (end - start) > MAX_LENGTH) {
					// The regex argument is used only as the toast text, not as a pattern.
					Toast.makeText(mContext, regex, Toast.LENGTH_SHORT).show();
				}
				return super.filter(source, start, end, dest, dstart, dend);
			}
		} };

		editText.setFilters(filter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.idea_activity);
		
		com.dalvebex.handtrafficbible.d.ActivityStack.getAppManager();
		com.dalvebex.handtrafficbible.d.ActivityStack.addActivity(this);
		
		dialogFactory = new com.dalvebex.handtrafficbible.d.DialogFactory(this);
		accountUtil = new com.dalvebex.handtrafficbible.d.AccountUtil(this);

		findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IdeaActivity.this.finish();
			}
		});

		((TextView) findViewById(R.id.top_title)).setText("意见反馈");

		ideaContent = (EditText) findViewById(R.id.ideaContent);
		textSize = (TextView) findViewById(R.id.textSize);

		final int MAX_LENGTH = 120;
		final String regex = "最多120个字哦，亲";
		lengthFilter(IdeaActivity.this, ideaContent, MAX_LENGTH, regex);

		ideaContent.addTextChangedListener(new TextWatcher() {

			// Shows MAX_LENGTH minus the current length, so 30 characters typed shows 90.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 显示剩余字数
				textSize.setText(String.valueOf(MAX_LENGTH
						- s.toString().length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		findViewById(R.id.idea_Btn).setOnClickListener(clickListener);
		
		// Assigned here, before any reply can arrive, because refresh passes it to timeOutNull;
		// returning false lets the Handler's own handleMessage run as well.
		handler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case ParentActivity.ERROR_TIMEOUT:
					//登陆超时
					
					int type = msg.arg1;
					
					ParentActivity.timeOutLogin(type,IdeaActivity.this);
					break;

				default:
					break;
				}
				return false;
			}
		});
	}
	
	private Handler handler;
	
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The text is sent as typed, an empty box as an empty string.
			String priceDescr = ideaContent.getText().toString();

			// 发送请求
			com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.FeedbackTask(IdeaActivity.this,
					accountUtil.getUserModel().getToken(), priceDescr));
			dialogFactory.getLoadingDialog().show();
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@SuppressWarnings("unchecked")
	@Override
	public void refresh(Object... param) {
		Map<String, String> map = (Map<String, String>) param[0];
		String errorCode;
		String returnMsg;
		// Dismissed before anything else, so the dialog shown on submit closes whatever the reply.
		dialogFactory.dismissLoadingDialog();
		if (map == null) {
			Toast.makeText(IdeaActivity.this,
					getResources().getString(R.string.error_msg_false),
					Toast.LENGTH_SHORT).show();
		} else {
			errorCode = map.get("errorCode");
			returnMsg = map.get("returnMsg");
			// Replies with any other errorCode are ignored.
			if (errorCode.equals("19")) {
				//意见反馈
				try {
					JSONObject object = new JSONObject(returnMsg);
					if(object.getString("code").equals("99")){
						timeOutNull(null, dialogFactory,handler);
					}else{
						makeToast(IdeaActivity.this, "提交成功");
						finish();
					}
				} catch (Exception e) {
					makeToast(IdeaActivity.this, "提交失败");
				}
			}
		}
	}

}
