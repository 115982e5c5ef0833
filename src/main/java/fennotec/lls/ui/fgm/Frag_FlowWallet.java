/*
 * Fills one page of a WgtCustomViewPager with the flow-wallet figures: balance, sent and received.
 * They are loaded by a POST to /flowwallet/queryWalletInfo on every resume and again when a child
 * activity returns result code 100. One row opens FBMainAty for a result, another opens
 * FBWalletAty, and the third shows a PWFBGetFlowTwo popup seeded with the last loaded balance. The
 * popup reports the chosen amount through afterGetFlowPop. extractFlow then sends that amount and,
 * on success, lowers the shown balance locally without reloading it.
 */
package fennotec.lls.ui.fgm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.bean.selfservice.QueryFlowWalletHomeBody;
import fennotec.lls.bean.selfservice.QueryFlowWalletHomeEntity;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.activity.flowbag.FBMainAty;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;
import fennotec.lls.ui.wgt.PWFBGetFlowTwo;
import fennotec.lls.ui.wgt.WgtCustomViewPager;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.SDKTools;

/**
 * Filename: Frag_FlowWallet.java
 * 
 */

@NBSInstrumented
public class Frag_FlowWallet extends NewBaseFragment {
	
	private int nowPage;
	private WgtCustomViewPager vp;
	//流量总余额
	private String flowTotalNum = "";
	PWFBGetFlowTwo popFBGetFlow;
	private Handler mTokenHandler;
	private int tokenFlag;

	/**
	 * The framework needs a public no-argument constructor to re-create the fragment.
	 */
	public Frag_FlowWallet(){}

	private Context mContext;

	/**
	 * This constructor needs the pager. The no-argument constructor leaves vp null, and
	 * onCreateView then takes the pager from its container when it can.
	 */
	@SuppressLint("ValidFragment")
	public Frag_FlowWallet(WgtCustomViewPager vp) {
		this.vp = vp;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		// The inflated view is kept and reused, so later calls return the same view and the view
		// fields stay valid.
		if (null == mView) {
			mView = inflater.inflate(R.layout.aty_personal_flowwallet, container, false);
		}

		if (vp == null && container instanceof WgtCustomViewPager) {
			vp = (WgtCustomViewPager) container;
		}
		if (vp != null) {
			// Registers this page's view with the pager under index 1.
			vp.setObjectForPosition(mView, 1);
		}
		return mView;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 视图
	 */
	private LinearLayout ll_parent;
	private RelativeLayout rl_usercenter1;
	private RelativeLayout rl_usercenter2;
	private RelativeLayout rl_usercenter3;
	private TextView tv_BalanceNum;
	private TextView tv_IssueNum;
	private TextView tv_ReceiveNum;
	private TextView tv_m2;
	private TextView tv_m3;
	
	
	
	private String mFlowNum = "";

	@Override
	public void findViewById() {
		ll_parent = (LinearLayout) V.f(mView, R.id.ll_parent);
		//余额
		tv_BalanceNum = (TextView) V.f(mView, R.id.tv_BalanceNum);
		//发放流量
		tv_IssueNum = (TextView) V.f(mView, R.id.tv_IssueNum);
		//收到流量
		tv_ReceiveNum = (TextView) V.f(mView, R.id.tv_ReceiveNum);
		tv_m2 = (TextView) V.f(mView, R.id.tv_m2);
		tv_m3 = (TextView) V.f(mView, R.id.tv_m3);

		rl_usercenter1 = (RelativeLayout) V.f(mView, R.id.rl_usercenter1);
		rl_usercenter2 = (RelativeLayout) V.f(mView, R.id.rl_usercenter2);
		rl_usercenter3 = (RelativeLayout) V.f(mView, R.id.rl_usercenter3);
	}


	@Override
	public void initListener() {


		// 余额
		rl_usercenter1.setOnClickListener(this);
		// 领取流量
		rl_usercenter2.setOnClickListener(this);
		// 发放流量
		rl_usercenter3.setOnClickListener(this);

	}

	@Override
	public void initView() {

		// The panel takes the full display width and 300 dp of height in pixels, for example 600
		// px at a density of 2.0.
		ll_parent.getLayoutParams().width = DisplayUtils.getDisplayWidths(getActivity());
		ll_parent.getLayoutParams().height = DisplayUtils.dip2px(mContext, 300);

	}

	/**
	 * 数据
	 */

	@Override
	public void onResume() {
		super.onResume();

		// Reloads on every resume, so the figures are fresh after FBWalletAty or the popup flow.
		queryWalletInfo();
	}


	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		// 余额
		case R.id.rl_usercenter1:
			Intent mIntent = new Intent(mContext, FBMainAty.class);
			// Request code 100. onActivityResult reloads on result code 100 and ignores the
			// request code.
			startActivityForResult(mIntent, 100);
			break;
		// 领取流量
		case R.id.rl_usercenter2:
			showPopFBGetFlow();
			break;
		// 发放流量
		case R.id.rl_usercenter3:
			Intent intent = new Intent(mContext, FBWalletAty.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void resetFragment() {

	}

	

	/** 对返回的数据的处理 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 100 triggers a reload. Every other result goes to the superclass.
		if (resultCode == 100) {
			queryWalletInfo();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 获取流量红包账户信息
	 */
	private void queryWalletInfo() {
		OkHttpTaskManager.addRootUrl(InterfaceConfig.POST_URL)
				.addModuleName("/lls-self-service").addPostUrl("/flowwallet/queryWalletInfo")
				.addJsonData(SDKTools.getSimpleReqJsonData("QueryWalletInfo", null))
				.addTask(new TaskHandler() {

					@Override
					public void taskResultSuccess(int code, String result) {

						QueryFlowWalletHomeEntity entity = null;
						try {
							// A parse failure leaves entity null, so the screen keeps its old
							// figures.
							entity = SDKTools.parseJson(result, QueryFlowWalletHomeEntity.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (entity != null) {
							// Code 0 with a body fills the figures. A code whose decimal text
							// starts with "5", such as 5001 or 50, opens UserStatusExceptionAty
							// with that code. Any other code, and any network failure, leaves the
							// screen as it is.
							if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
								QueryFlowWalletHomeBody homeBody = entity.getBody();
								//流量余额
								flowTotalNum = homeBody.getFlowTotalNum();
								tv_BalanceNum.setText(homeBody.getFlowTotalNum());
								//发放流量
								tv_IssueNum.setText(homeBody.getSendNum());
								
								//收到流量
								tv_ReceiveNum.setText(homeBody.getReceiveNum());
								
							} else if (String.valueOf(entity.getHead().getRespCode()).startsWith("5")) {
								startActivity(new Intent(mContext, UserStatusExceptionAty.class).putExtra("errCode",
										entity.getHead().getRespCode()));
							}
						}

					}
					
					@Override
					public void taskResultFail(int status, String result) {
						
					}
				});

	}

	/** 弹出获取流量界面 */
	private void showPopFBGetFlow() {
		
			// A new popup is built on each tap, seeded with the balance cached at that moment.
			popFBGetFlow = new PWFBGetFlowTwo(mContext, Frag_FlowWallet.this, flowTotalNum);

		popFBGetFlow.showAtLocation(ll_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/** 点击后领取流量 */
	public void afterGetFlowPop(String flowNum) {
		mFlowNum = flowNum;
		extractFlow();
	}

	/** 领取流量 */
	private void extractFlow() {
		showLoading(mContext);
		// The request is sent only for a non-empty amount.
		if (!TextUtils.isEmpty(mFlowNum)) {
			SelfServiceTasks.getInstance().extractFlow(mFlowNum).addTask(new TaskHandler() {
				@Override
				public void taskResultSuccess(int code, String result) {
					dismissLoading();

					BaseResult baseResult = null;
					try {
						baseResult = SDKTools.parseJson(result, BaseResult.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (baseResult != null) {
						popFBGetFlow.dismissLoading();
						toast(baseResult.getHead().getRespMsg());
						// On code 0 the amount is subtracted from the shown balance, for example
						// 500 − 100 gives 400. Both texts must parse as integers.
						if (baseResult.getHead().getRespCode() == 0) {
							// 余额减少
							tv_BalanceNum.setText(String.valueOf(
									Integer.parseInt(tv_BalanceNum.getText().toString()) - Integer.parseInt(mFlowNum)));
						}
					}
				}

				@Override
				public void taskResultFail(int status, String result) {
					// On a network failure both loading indicators are closed and the raw result
					// text is shown as a toast.
					popFBGetFlow.dismissLoading();
					dismissLoading();
					toast(result);
				}
			});
		}
	}

}
