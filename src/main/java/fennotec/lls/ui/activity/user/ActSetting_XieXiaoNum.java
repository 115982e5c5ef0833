/*
 * Lets the logged-in user bind a staff number to their account. While the views are bound,
 * findViewById builds the token handler and requests a prompt text, which is shown when the server
 * answers with code 1. Tapping the submit button records a data-collection event, checks the
 * trimmed input is not empty, and posts the token and staff number. A reply of 90000 starts a
 * re-login through LoginOutTimeUtil with mTokenHandler, and that handler's success message 10001
 * runs submitData again.
 */
package fennotec.lls.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.bean.base.msg.ResultObjEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定协销工号
 *
 */
public class ActSetting_XieXiaoNum extends BaseChildAty {

	private LinearLayout mLlPrompt;
	private TextView mTvPromptMsg;
	private Context mContext;
	private Button mBtnSubmit;
	private EditText mEtXieXiaoNum;
	/**
	 * Trimmed input stored by verify and read by submitData, so a retry after re-login resends the
	 * value from the last passing check.
	 */
	private String xieXiaoNum;
	/**
	 * Built by initTokenHandler from initDataMsg during findViewById, so it exists before any
	 * submit can hand it to the login helper.
	 */
	private Handler mTokenHandler;
	private UserEntity userEntity;

	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AtyMgr.getAppManager().addActivity(this);
		mContext = this;
		setContentLayout(R.layout.act_setting_xiexiao_num);
	}

	@Override
	protected void findViewById() {
		mTvPromptMsg = (TextView) findViewById(R.id.view_prompt_message);
		// The submit button's id is btn_previous, which is the case onClick matches.
		mBtnSubmit = (Button) findViewById(R.id.btn_previous);
		mEtXieXiaoNum = (EditText) findViewById(R.id.rc_tv_xiexiaonum);
		mLlPrompt = (LinearLayout) findViewById(R.id.mb_tv_prompt);
		mBtnSubmit.setOnClickListener(this);
		// Runs after the views are bound because its success callback writes to mLlPrompt and
		// mTvPromptMsg.
		initDataMsg();
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initView() {
		titleTv.setText("绑定协销号");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_previous:
			// The event is recorded before validation, so taps rejected by verify are still
			// counted.
			DataCollectionUtil.getInstance(mContext,"SZ_BDXXGH_TJ","2").dataCollection();
			if (verify())
				submitData();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取token
	 */
	private void initTokenHandler() {
		mTokenHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) { // 重新登录成功
					// 再次提交
					submitData();
				} else if (msg.what == 10000) { // 重新登录失败
					LogUtils.e("login", "登录失败");
				}
				// Returning false lets the Handler go on to its own handleMessage, which for a
				// plain Handler does nothing.
				return false;
			}
		});
	}

	private void initDataMsg() {
		initTokenHandler();
		String Suffix = "/lls/paradise/earncoin/BDXXGHBZ";
		// A failed request is ignored, so the prompt views keep whatever state the layout gives
		// them.
		HttpTaskManager.addTask(Suffix, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				if (code == 1) {
					try {
						mLlPrompt.setVisibility(View.VISIBLE);
						mTvPromptMsg.setVisibility(View.VISIBLE);
						// The body is read as an object whose "gold" object carries the prompt
						// text under "configContent".
						JSONObject jsonObject = new JSONObject(result);
						JSONObject json = jsonObject.getJSONObject("gold");
						String msgStr = json.getString("configContent");
						mTvPromptMsg.setText(msgStr);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void taskResultFail(int code, String result) {
			}
		});
	}

	private void submitData() {
		showLoading();
		// Login info is read on every call, so a resubmit after re-login sends whatever token the
		// cache holds at that moment.
		userEntity = AppCache.getInstance(mContext).getLoginInfo();
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", userEntity.getToken());
		param.put("staffNumber", xieXiaoNum);
		param.put("staffPhone", null);
		OkHttpTaskManager.addTask("/lls/addActivationListing", param,
				new TaskHandler() {
					@Override
					public void taskResultSuccess(int code, String result) {
						dismissLoading();
						try {
							Gson gson = GsonUtil.getInstance().buildGson();
							ResultObjEntity resultObjEntity = gson.fromJson(
									result, ResultObjEntity.class);
							// Code 1 and any code other than 90000 both only toast the server
							// message, and the screen stays open.
							if (resultObjEntity.getResult().getCode() == 1) {
								Toast.makeText(mContext,
										resultObjEntity.getResult().getMessage(),
										Toast.LENGTH_LONG).show();
							} else if (resultObjEntity.getResult().getCode() == 90000) { // 90000token失效
								LoginOutTimeUtil.getInstance(mContext).login(
										mTokenHandler);
							} else {
								Toast.makeText(mContext,
										resultObjEntity.getResult().getMessage(),
										Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							Toast.makeText(mContext, "数据解析出错了", Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void taskResultFail(int status, String result) {
						dismissLoading();
						Toast.makeText(mContext, result, Toast.LENGTH_LONG).show();
					}
				});

	}

	/**
	 * 校验协销工号
	 */
	private boolean verify() {
		boolean flag = false;
		// Trimming means input such as "   " becomes "" and is rejected below.
		xieXiaoNum = mEtXieXiaoNum.getText().toString().trim();
		if (xieXiaoNum == null || xieXiaoNum.equals("")) {
			Toast.makeText(mContext, "请输入协销工号！",
					Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;
	}
}
