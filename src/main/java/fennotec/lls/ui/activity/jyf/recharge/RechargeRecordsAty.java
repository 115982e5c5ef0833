/*
 * Fetches the logged-in user's recharge payment log from the server and shows it in a list, or a
 * prompt text and an empty view when there is nothing to show. initView builds the re-login
 * handler before it sends the first query. That order matters because an expired-token response
 * (code 90000) hands mTokenHandler to LoginOutTimeUtil, and a 10001 message on that handler runs
 * queryPayCostLog again. The parsed entity list is kept in a field and passed to PayRecordsAdp for
 * display.
 */
package fennotec.lls.ui.activity.jyf.recharge;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.RechargeRecordsEntity;
import fennotec.lls.bean.base.RechargeRecordsModel;
import fennotec.lls.module.utils.EmptyView;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.adapter.jyf.recharge.PayRecordsAdp;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

public class RechargeRecordsAty extends BaseChildAty{
	
	private TextView tv_message;
	private ListView lv_payrecords;
	private PayRecordsAdp payRecordsAdp;//充值记录adp
	private TextView tv_prompt;
	/**
	 * Holds the last successful payList; it is reassigned on every code-1 response, and each such
	 * response also creates a new adapter.
	 */
	private ArrayList<RechargeRecordsEntity> rechargeRecordsEntities;
	private Context mContext;
	/**
	 * Used only as the callback for LoginOutTimeUtil.login; it is created in initTokenHandler.
	 */
	private Handler mTokenHandler;//重新登录回调
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentLayout(R.layout.aty_payrecords);
	}

	@Override
	protected void findViewById() {
		tv_message=(TextView) findViewById(R.id.tv_message);
		lv_payrecords=(ListView) findViewById(R.id.lv_payrecords);
		tv_prompt = (TextView) findViewById(R.id.tv_prompt);
		setActivityTitle(R.string.paycost_records);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initView() {
		initTokenHandler();
		queryPayCostLog();
	}
	
	/**
	 * 话费充值记录
	 */
	private void queryPayCostLog(){
		String url = "/lls/queryPayCostLog/{token}";
		// The session token is put into the path itself, not sent as a parameter, so the URL
		// changes with each login.
		url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
		showLoading();
		OkHttpTaskManager.addTask(url, new TaskHandler() {
			@Override
			public void taskResultSuccess(int taskcode, String taskresult) {
				dismissLoading();
				try{
					Gson gson = GsonUtil.getInstance().buildGson();
					RechargeRecordsModel rechargeRecordsModel = !(gson instanceof Gson)
							? gson.fromJson(taskresult, RechargeRecordsModel.class)
							: NBSGsonInstrumentation.fromJson(gson, taskresult, RechargeRecordsModel.class);
					// The top-level message is shown whatever the result code is, before the code
					// is checked.
					tv_message.setText(rechargeRecordsModel.getMessage());
					// Code 1 lists the records, 90000 starts a re-login, and 888 shows the result
					// message. Any other code leaves the list and the prompt as they were.
					if(rechargeRecordsModel.getResult().getCode() == 1){
						rechargeRecordsEntities = rechargeRecordsModel.getPayList();
						// A null payList and an empty payList both take the empty branch below.
						if(rechargeRecordsEntities != null && rechargeRecordsEntities.size() > 0){
							lv_payrecords.setVisibility(View.VISIBLE);
							tv_prompt.setVisibility(View.GONE);
							payRecordsAdp = new PayRecordsAdp(mContext, rechargeRecordsEntities);
							lv_payrecords.setAdapter(payRecordsAdp);
						}
						else{
							lv_payrecords.setVisibility(View.GONE);
							tv_prompt.setText(rechargeRecordsModel.getResult().getMessage());
							tv_prompt.setVisibility(View.VISIBLE);
							View v = EmptyView.getInstance(mContext).initEmptyView();
							((ViewGroup) lv_payrecords.getParent()).addView(v);
							lv_payrecords.setEmptyView(v);
						}
					}else if(rechargeRecordsModel.getResult().getCode() == 90000){
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					}
					else if(rechargeRecordsModel.getResult().getCode() == 888){
						tv_prompt.setText(rechargeRecordsModel.getResult().getMessage());
						lv_payrecords.setVisibility(View.GONE);
						tv_prompt.setVisibility(View.VISIBLE);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void taskResultFail(int taskcode, String taskresult) {
				// The failure text from the task manager goes straight into the prompt view.
				tv_prompt.setText(taskresult);
				lv_payrecords.setVisibility(View.GONE);
				tv_prompt.setVisibility(View.VISIBLE);
				dismissLoading();
			}
		});
	}
	
	private void initTokenHandler(){
		mTokenHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// 10001 is the message sent after a re-login; it repeats the query with the new
				// cached token. Every other message is ignored.
				case 10001:
					queryPayCostLog();
					break;

				default:
					break;
				}
			}
		};
	}
}
