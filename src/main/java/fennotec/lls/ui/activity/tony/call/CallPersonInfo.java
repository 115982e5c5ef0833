/*
 * Contact detail screen for the number passed as callee_number. It shows the passed name (or 未知)
 * and the number, plus an add-contact row when the device contacts have no match. The audio and
 * video buttons set is_video_call and go through queryFlowPop. That method opens DHwPopWindow when
 * the flow status cached by CallMainAty is "1", and otherwise starts Act_HW_Outgoing directly.
 * onActivityResult then chains the steps by result code: 500 runs getHwFlow, whose reply opens
 * Dialog_HWFlow; 300 or 100 start the outgoing call; and 200 closes this screen.
 */
package fennotec.lls.ui.activity.tony.call;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.activity.tony.hw.Act_HW_Outgoing;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.LoginOutTimeUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 联系人详情
 */
public class CallPersonInfo extends BaseChildAty  {

	private TextView tv_hw_personinfo_name, tv_hw_person_accnbr,
			tv_hw_person_nocalled;
	private RelativeLayout rl_add_user;
	private Button btn_hw_person_a, btn_hw_person_v, btn_hw_addusers;
	private ListView lv_hw_person_called;
	/**
	 * Set by the button pressed just before queryFlowPop and read again in onActivityResult, so
	 * the chosen call type carries through the pop-up and dialog round trips.
	 */
	private boolean is_video_call = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentLayout(R.layout.act_hw_personinfo);
		
		// The page-open event passes "1" here, while the click events below pass "2".
		DataCollectionUtil.getInstance(mContext, "XJ_LXRXQ", "1")
				.dataCollection();
	}
	
	@Override
	public void onClick(View v){
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_hw_person_a:
			DataCollectionUtil.getInstance(mContext, "XJ_LXRXQ_YYTH", "2")
					.dataCollection();
			is_video_call = false;
			queryFlowPop();
			break;
		case R.id.btn_hw_person_v:
			DataCollectionUtil.getInstance(mContext, "XJ_LXRXQ_SPTH", "2")
					.dataCollection();
			is_video_call = true;
			queryFlowPop();
			break;
		case R.id.btn_hw_addusers:
			DataCollectionUtil.getInstance(mContext, "XJ_TJLXR", "2")
					.dataCollection();
			Intent mIntent = new Intent();
			// Forwards the same number to CallAddUser with request code 200; a 200 result code
			// from any child closes this screen.
			mIntent.putExtra("callee_number",
					getIntent().getStringExtra("callee_number"));
			mIntent.setClass(this, CallAddUser.class);
			startActivityForResult(mIntent, 200);
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	public boolean readNameByPhone(String phoneNumber) {
        // Looks up the number through the contacts phone filter URI. Any matching row counts as a
        // known contact, while a null cursor or no rows means unknown. A null number is
        // concatenated into the URI as the text null.
        Uri personUri = Uri.parse("content://com.android.contacts/data/phones/filter/" + phoneNumber);
        ContentResolver cr = getContentResolver();
        boolean bcontact = true;
        Cursor pCur = cr.query(personUri,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                null, null, null);
        if (pCur != null && pCur.moveToFirst()) {
            Log.i("Contacts", "name=" + pCur.getString(0));
        	bcontact = true;
        }
        else {
        	bcontact = false;
        }
        if (pCur != null) {
            pCur.close();
        }
        
        return bcontact;
    }
	
	private void getHwFlow() {
		String httpUrlString = "/lls/xj_flowOrder_5G";
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		NameValuePair token = new BasicNameValuePair("token", AppCache
				.getInstance(mContext).getLoginInfo().getToken());

		parms.add(token);
		showLoading();
		HttpTaskManager.addTask(httpUrlString, parms, new TaskHandler() {
			public void taskResultSuccess(int requestID, String result) {
				// The loading view is dismissed before the JSON is parsed, so a parse error cannot
				// leave it showing.
				dismissLoading();
				try {
					JSONObject resobj = NBSJSONObjectInstrumentation.init(result).getJSONObject(
							"result");

					// A 90000 code starts a re-login that reports back through mTokenHandler, but
					// execution continues, so the dialog below still opens with the server's
					// message.
					if (resobj.getString("code").equals(
							String.valueOf(90000))) {
						// 如果token过期重新登录
						LoginOutTimeUtil.getInstance(mContext).login(
								mTokenHandler);

					}

					Intent mIntent = new Intent();
					mIntent.setClass(mContext, Dialog_HWFlow.class);
					mIntent.putExtra("msg", resobj.getString("message"));
					// Dialog_HWFlow is started with request 300; onActivityResult acts on the
					// result code the dialog returns, not on this request code.
					startActivityForResult(mIntent, 300);
					Log.e("msg", "over");
				} catch (Exception e) {
					dismissLoading();
					e.printStackTrace();
				}
			}

			// On network failure the loading view is dismissed here.
			public void taskResultFail(int requestID, String errMsg) {
				dismissLoading();
				Log.e("msg", errMsg);
			}
		});
	}

	private Handler mTokenHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 10001) {
				getHwFlow();

			}
		};
	};

	/**
	 * Dispatches on resultCode only and ignores requestCode, so any child that returns one of
	 * these codes triggers the matching step; 300 and 100 both start the call with the current
	 * is_video_call.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 500) {// 查询流量后进入查询流量结果
			getHwFlow();
		} else if (resultCode == 300) {
			Intent mIntent = new Intent();
			mIntent.setClass(this, Act_HW_Outgoing.class);
			mIntent.putExtra("is_video_call", is_video_call);
			mIntent.putExtra("callee_number",
					getIntent().getStringExtra("callee_number"));
			startActivity(mIntent);
		} else if (resultCode == 200) {
			finish();
		} else if (resultCode == 100) {
			Intent mIntent = new Intent();
			mIntent.setClass(this, Act_HW_Outgoing.class);
			mIntent.putExtra("is_video_call", is_video_call);
			mIntent.putExtra("callee_number",
					getIntent().getStringExtra("callee_number"));
			startActivity(mIntent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs setFinish first and then still passes the key on to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setFinish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setFinish() {
		// When the screen was opened with intentFlag 1, it reports result 200 to its caller before
		// closing; with any other flag no result is set.
		if (getIntent().getIntExtra("intentFlag", 0) == 1) {
			setResult(200);
			finish();
		} else {
			finish();
		}
	}

	@Override
	protected void findViewById() {
		tv_hw_personinfo_name = (TextView) findViewById(R.id.tv_hw_personinfo_name);
		tv_hw_person_accnbr = (TextView) findViewById(R.id.tv_hw_person_accnbr);
		tv_hw_person_nocalled = (TextView) findViewById(R.id.tv_hw_person_nocalled);
		rl_add_user = (RelativeLayout) findViewById(R.id.rl_add_user);
		btn_hw_person_a = (Button) findViewById(R.id.btn_hw_person_a);
		btn_hw_person_v = (Button) findViewById(R.id.btn_hw_person_v);
		btn_hw_addusers = (Button) findViewById(R.id.btn_hw_addusers);
		lv_hw_person_called = (ListView) findViewById(R.id.lv_hw_person_called);
		// A missing or empty name extra shows 未知 instead.
		if (getIntent().getStringExtra("name") == null
				|| getIntent().getStringExtra("name").equals("")) {
			tv_hw_personinfo_name.setText("未知");
		} else {
			tv_hw_personinfo_name.setText(getIntent().getStringExtra("name"));
		}

		tv_hw_person_accnbr.setText(getIntent()
				.getStringExtra("callee_number"));
	}

	@Override
	protected void initListener() {
		btn_hw_person_a.setOnClickListener(this);
		btn_hw_person_v.setOnClickListener(this);
		btn_hw_addusers.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		setActivityTitle("详情");
		// The add-contact row is made visible only here, when the number has no match in the
		// device contacts.
		if (!readNameByPhone(getIntent().getStringExtra("callee_number"))) {
			rl_add_user.setVisibility(View.VISIBLE);
		}
	}
	
	private void queryFlowPop(){
		// This is the last reply code saved by CallMainAty.getHwFlowProcess; only "1" routes
		// through DHwPopWindow with request 500, and any other code goes straight to the call.
		if(AppCache.getInstance(mContext).getXJFlowIsOK().equals("1")){
			startActivityForResult(new Intent(this, DHwPopWindow.class), 500);
		}else{
			Intent mIntentA = new Intent(this, Act_HW_Outgoing.class);
			mIntentA.putExtra("callee_number",
					getIntent().getStringExtra("callee_number"));
			mIntentA.putExtra("is_video_call", is_video_call);
			startActivity(mIntentA);
		}
	}
	
}
