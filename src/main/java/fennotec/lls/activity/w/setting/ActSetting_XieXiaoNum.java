/*
 * Lets the user bind a staff number to their account. On start it fetches a prompt text from the
 * server and shows it above the input. On submit it checks that the field is not blank, then posts
 * the number with the user's token. If the server answers with code 90000, it asks LoginHelper to
 * log in again and passes a Handler. That Handler repeats the same bind on message 10001 and only
 * logs on 10000. The staffNumber field links validateInput, bindStaffNumber and that retry.
 */
package fennotec.lls.activity.w.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity2;
import fennotec.lls.model.ResultObjEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.AppManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置 绑定协销工号
 *
 * @Path fennotec.lls.activity.w.setting.ActSetting_XieXiaoNum.java
 *
 */
public class ActSetting_XieXiaoNum extends BaseActivity2 {
	
	/*提供协销输入框*/
	private EditText numberInput;
	
	/*操作提交按钮*/
	private Button previousButton;
	private LoadingDialog loadingDialog;
	private UserEntity user;
	private Context context;
	private String staffNumber;
	private Handler handler;
	private TextView promptView;
	private LinearLayout promptLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		
		 initViews();
		 initContentView();
		 setupTitleBar();
	}

	private void initViews() {
		AppManager.getInstance().addActivity(this);
		context = this;
		loadingDialog = new LoadingDialog(this);
		setContentView(R.layout.act_setting_xiexiao_num);
		
		promptView = (TextView) findViewById(R.id.view_prompt_message);
		previousButton = (Button) findViewById(R.id.btn_previous);
		numberInput = (EditText) findViewById(R.id.rc_tv_xiexiaonum);
		promptLayout = (LinearLayout) findViewById(R.id.mb_tv_prompt);
		previousButton.setOnClickListener(this);
		// loadPromptConfig also creates the handler, so the handler exists before any bind can
		// reach the re-login path.
		loadPromptConfig();
	}

	private void setupTitleBar() {
		titleView.setText("绑定协销工号");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActSetting_XieXiaoNum.this.onBackPressed();
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.btn_previous:
				if (validateInput()) {
					bindStaffNumber();
				}
				// The tracking event is sent on every tap, whether or not the input passed
				// validation.
				EventTracker.track(context,"SZ_BDXXGH_TJ","2").send();
				break;
			default:
				break;
		}
	}

	private void createHandler() {
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					bindStaffNumber();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}

	private void loadPromptConfig() {
		createHandler();
		final String Suffix = "/lls/paradise/earncoin/BDXXGHBZ";
		ApiClient.get(Suffix, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				// Only a response code of 1 shows the prompt. The views are made visible before
				// parsing, so if the JSON lacks gold.configContent they stay visible with their
				// layout text. For {"gold":{"configContent":"Step 1"}} the prompt reads Step 1. A
				// failed request is ignored.
				if(code==1){
					try {
						promptLayout.setVisibility(View.VISIBLE);
						promptView.setVisibility(View.VISIBLE);
						JSONObject json=new JSONObject(result);
						String str=json.getJSONObject("gold").getString("configContent");
						promptView.setText(str);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int status, String result) {
			}
		});
	}


	private void bindStaffNumber() {
		// The user is read again on every call, so a retry after re-login sends whatever token
		// UserManager holds at that moment.
		user = UserManager.getInstance(context).getUser();
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		NameValuePair token = new BasicNameValuePair("token",  user.getToken());
		NameValuePair staffNum = new BasicNameValuePair("staffNumber", staffNumber);
		NameValuePair staffPhone = new BasicNameValuePair("staffPhone", null);
		list.add(token);
		list.add(staffNum);
		list.add(staffPhone);

		loadingDialog.show();

		final String Suffix = "/lls/addActivationListing";
		ApiClient.post(Suffix, list, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				// Both callbacks dismiss the dialog first, so any reply, good or bad, closes it.
				loadingDialog.dismiss();
				try {
					ResultObjEntity resultObjEntity = JSON.parseObject(
							result, ResultObjEntity.class);
					// Code 1 and any code other than 90000 both just show the server's message.
					// Any exception while parsing or reading the result, including a missing
					// result object, shows a generic parse-error toast instead.
					if (resultObjEntity.getResult().getCode() == 1) {

						Toast.makeText(context,
								resultObjEntity.getResult().getMessage(),
								Toast.LENGTH_LONG).show();

                    } else if (resultObjEntity.getResult().getCode() == 90000) {
						LoginHelper.getInstance(context).reLogin(handler);
					} else {
						Toast.makeText(context,
								resultObjEntity.getResult().getMessage(),
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Toast.makeText(context, "数据解析出错了",
							Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onFailure(int status, String result) {
				loadingDialog.dismiss();
				Toast.makeText(context, result, Toast.LENGTH_LONG)
						.show();
			}
		});

	}

	private boolean validateInput() {

		boolean result = false;

		// Stores the trimmed text for bindStaffNumber. Input " 123 " is sent as 123, while input
		// of only spaces becomes empty and is rejected with a toast.
		staffNumber = numberInput.getText().toString().trim();

		if (staffNumber == null || staffNumber.equals("")) {
			Toast.makeText(context, "请输入协销工号！", Toast.LENGTH_SHORT)
					.show();
		} else {
			result = true;
		}

		return result;
	}

}
