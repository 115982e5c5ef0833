/*
 * Hosts two tab fragments in a pager under the call title, with a red-packet button on the right
 * of the title bar. onCreate registers the screen with AtyMgr and builds mTokenHandler. Each
 * onResume calls the checkIsOrder_5G endpoint with the login token, unless the cached flow account
 * number already equals the login name. Whenever the reply parses, its code is stored with
 * saveXJFlowIsOK, which CallPersonInfo.queryFlowPop later reads. An expired-token code (90000)
 * starts a re-login that is handed mTokenHandler, and a 10001 message on that handler reruns the
 * check.
 */
package fennotec.lls.ui.activity.tony.call;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.AtyMgr;
import fennotec.lls.ui.activity.base.BaseViewPagerAty;
import fennotec.lls.ui.widget.contacts.GroupMemberBean;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.LoginOutTimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拨打电话主activity
 *
 */
@SuppressLint("DefaultLocale")
public class CallMainAty extends BaseViewPagerAty {
	private ArrayList<CallLog> recordsList;
	List<GroupMemberBean> filterDateList;

	/**
	 * Receives messages from the re-login started in getHwFlowProcess; it is created in onCreate,
	 * so it exists before onResume first runs the check.
	 */
	private Handler mTokenHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AtyMgr.getAppManager().addActivity(this);
		initTokenHandler();
	}

	@SuppressLint("HandlerLeak")
	private void initTokenHandler() {
		mTokenHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only 10001 is acted on; it repeats the check, and the URL is rebuilt from the
				// cached token on every call.
				if (msg.what == 10001) {
					getHwFlowProcess();
				}
			}
		};
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!AppCache.getInstance(mContext).getXJFlowAccnbr().equals(AppCache.getInstance(mContext).getLoginInfo().getName())) {
			getHwFlowProcess();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("msg", "onDestroy");
	}

	protected void finishSelf() {
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		tv_vpager_left.setText("拨号");
		tv_vpager_right.setText("联系人");
	}

	@Override
	protected void initListener() {
		super.initListener();
		// The fragments are added in list order, so FragCallMainRight takes page 0 and
		// FragCallMainLeft page 1; the left tab (拨号) therefore selects FragCallMainRight and the
		// right tab (联系人) selects FragCallMainLeft.
		FragCallMainLeft callMainLeft = new FragCallMainLeft();
		FragCallMainRight callMainRight = new FragCallMainRight();
		fragments.add(callMainRight);
		fragments.add(callMainLeft);
	}

	@Override
	protected void initView() {
		super.initView();
		tv_vpager_left.setOnClickListener(this);
		tv_vpager_right.setOnClickListener(this);
		setActivityTitle(R.string.call_main);
		setRightRelativeLayoutShow(true);
		tv_baseRght.setText("红包");
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_baseRght:
			DataCollectionUtil.getInstance(mContext, "XJ_HB", "2").dataCollection();
			Intent mHwIntent = new Intent();
			mHwIntent.setClass(mContext, Act_HW_Redbag.class);
			startActivity(mHwIntent);
			break;
		case R.id.tv_vpager_left:
			mPager.setCurrentItem(0);
			break;
		case R.id.tv_vpager_right:
			mPager.setCurrentItem(1);
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void getHwFlowProcess() {
		String url = "/lls/checkIsOrder_5G/{token}";
		url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
		HttpTaskManager.addTask(url, new TaskHandler() {

			@Override
			public void taskResultSuccess(int id, String t) {
				try {
					JSONObject resObj = NBSJSONObjectInstrumentation.init(t).getJSONObject("result");
					if (resObj.getString("code").equals("1")) {
						AppCache.getInstance(mContext).saveXJFlowAccnbr();
					} else if (resObj.getString("code").equals(String.valueOf(90000))) {
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					} else {
						Log.e("msg", resObj.getString("message"));
					}
					// Stored for every parsed reply, including 90000 and other error codes;
					// queryFlowPop in CallPersonInfo treats only "1" as the case that opens
					// DHwPopWindow.
					AppCache.getInstance(mContext).saveXJFlowIsOK(resObj.getString("code"));

				} catch (JSONException e) {
					// If the reply has no result object or code field, execution jumps here before
					// saveXJFlowIsOK, so the cached flow status keeps its previous value.
					e.printStackTrace();
				}
			}

			@Override
			public void taskResultFail(int id, String t) {
				// Network failures are only logged: the cached flow status is left alone and no
				// retry is scheduled.
				Log.e("msg", t);
			}
		});
	}
}
