/*
 * Lets a logged-in user send feedback text of a chosen type to the server. A radio group keeps
 * contentType in step with the selected button. A text watcher keeps wordCount and the on-screen
 * counter current and enables the submit button only for non-empty input. Pressing submit checks
 * the length, the type and the content, then submitFeedback posts token, content, type and channel
 * to /NewSaveFlowSuggestion. Result code 90000 hands a freshly made handler to
 * LoginHelper.relogin, and that handler calls submitFeedback again when it receives message 10001.
 */
package fennotec.lls.activity.w.setting.userhelp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.base.TitleActivity;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActSetting_UH_FeedBack extends TitleActivity implements
		View.OnClickListener {
	private TextView messageText;
	private TextView countText;
	private EditText contentEdit;
	private RadioButton suggestionRadio;
	private RadioButton consultRadio;
	private RadioButton otherRadio;
	private RadioGroup typeGroup;
	private Handler handler;
	private LoadingDialog loadingDialog;
	/**
	 * Starts at the same value the first radio button sets, so submitting without touching the
	 * group sends that type.
	 */
	String contentType = "建议";

	/**
	 * Character count of the edit text, updated on every change and read by the submit check.
	 */
	int wordCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initTopBar();
		initTitleBar();
	}

	private void initTitleBar() {
		titleText.setText(this.getResources().getString(R.string.yjfk));
		backButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		// Submit stays disabled until the text watcher sees at least one character.
		rightButton.setClickable(false);
		backButton.setText(this.getResources().getString(R.string.fh));
		rightButton.setText(this.getResources().getString(R.string.tj));
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in order: text that is too long, then the type, then blank text.
				// Text made only of spaces makes the button clickable, but the trim check stops
				// it.
				if (wordCount > 200) {
					Toast.makeText(getApplicationContext(), "输入的内容不能200个字哦！",
							Toast.LENGTH_LONG).show();
				} else if (contentType.equals("-1")) {
					Toast.makeText(getApplicationContext(), "请选择反馈信息的类型！",
							Toast.LENGTH_LONG).show();
				} else if (contentEdit.getText().toString().trim().length() == 0) {
					Toast.makeText(getApplicationContext(), "请输入您要反馈的信息！",
							Toast.LENGTH_LONG).show();
				} else {
					submitFeedback();
				}
			}
		});
	}

	private void submitFeedback() {
		// A new handler is made on each submission, so the one passed to relogin below is always
		// the current one.
		initHandler();
		loadingDialog.show();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The token comes from the login info that UserManager has stored for the current user.
		NameValuePair token = new BasicNameValuePair("token", UserManager.getInstance(
				getApplicationContext()).getLoginInfo().getToken());
		NameValuePair content = new BasicNameValuePair("content", contentEdit
				.getText().toString());
		NameValuePair type = new BasicNameValuePair("contentType", contentType);
		NameValuePair channel = new BasicNameValuePair("channel",
				ChannelUtil.getChannel(this) + "");
		params.add(token);
		params.add(content);
		params.add(type);
		params.add(channel);
		String Suffix = "/NewSaveFlowSuggestion";
		ApiClient.post(Suffix, params,
				new ResponseCallback() {

					@Override
					public void onSuccess(int code, String result) {
						// process the data get from service,then show the
						// message
						if (code == 1) {
							// Clearing the text fires the watcher with length 0, which resets the
							// counter to 0/200. Checking the first radio button fires the group
							// listener, which puts contentType back to its default.
							contentEdit.setText("");
							suggestionRadio.setChecked(true);
							rightButton.setClickable(false);
							Toast.makeText(
									getApplicationContext(),
									ActSetting_UH_FeedBack.this.getResources()
											.getString(R.string.tjcg),
									Toast.LENGTH_LONG).show();
						} else if (code == 90000) {
							// Code 90000 passes the handler to relogin. If that handler gets
							// message 10001 it resubmits, and the retry shows the loading dialog
							// again after the dismiss below.
							LoginHelper.getInstance(getApplicationContext()).relogin(handler);
						} else {
							Toast.makeText(
									getApplicationContext(),
									ActSetting_UH_FeedBack.this.getResources()
											.getString(R.string.tjsb),
									Toast.LENGTH_LONG).show();
						}
						loadingDialog.dismiss();

					}

					@Override
					public void onFailure(int status, String result) {
						Toast.makeText(getApplicationContext(), result , Toast.LENGTH_LONG).show();
						loadingDialog.dismiss();
					}
				});
	}

	private void initHandler() {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Message 10001 retries the whole submission, while 10000 is only logged.
				if (msg.what == 10001) {
					submitFeedback();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				// Returning false lets the handler's own handleMessage run as well, which adds
				// nothing for a plain Handler.
				return false;
			}
		});
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(this);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.act_setting_feedback);
		messageText = (TextView) findViewById(R.id.fb_ed_msg);
		countText = (TextView) findViewById(R.id.fb_tv_count);
		contentEdit = (EditText) findViewById(R.id.fb_ed_content);
		suggestionRadio = (RadioButton) findViewById(R.id.fb_rg_type1);
		consultRadio = (RadioButton) findViewById(R.id.fb_rg_type2);
		otherRadio = (RadioButton) findViewById(R.id.fb_rg_type3);
		typeGroup = (RadioGroup) findViewById(R.id.fb_rg_type);

		typeGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Ids other than the three buttons leave contentType unchanged.
						switch (checkedId) {
						case R.id.fb_rg_type1:
							contentType = "建议";
							break;
						case R.id.fb_rg_type2:
							contentType = "咨询";
							break;
						case R.id.fb_rg_type3:
							contentType = "其他";
							break;
						}

					}
				});
		contentEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Length counts every character, spaces included, so 57 characters show 57/200.
				// The counter is not capped, so 201 characters show 201/200 and submit rejects
				// them.
				wordCount = s.length();
				countText.setText(wordCount + "/200");
				// The clickable state follows emptiness on every change, so deleting all text
				// disables submit again.
				if (wordCount == 0) {
					rightButton.setClickable(false);
					Log.i("textwords==0", "" + wordCount);
				} else {
					Log.i("else", "" + wordCount);
					rightButton.setClickable(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {
	}

}
