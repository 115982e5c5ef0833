/*
 * Product detail page for one exchangeable goods entity received from the previous page. It fills
 * the description fields from that entity and, on "redeem now", requests a random code for the
 * logged-in user on the Android platform. A response with code 1 stores the returned message as
 * vcode and opens the OrderInformationNew popup with the entity and that code. Code 90000 sets
 * tokenFlag and asks LoginOutTimeUtil to log in again, and the handler's 10001 message then
 * repeats the code request.
 */
package fennotec.lls.ui.activity.jyf.exchange;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.exchangenew.IntegralListEntity;
import fennotec.lls.bean.base.msg.ResultObjEntity;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.widget.LMToast;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;

/**
 * 类描述：流量产品详情
 * 
 */
@NBSInstrumented
public class FlowProductDetailsAty extends BaseChildAty {
	private TextView tv_RedeemNow,tv_productflow,tv_howmuchIntegral,tv_EffectiveDate,tv_WarmTips,tv_TariffDesc,tv_UseScope;
	/**
	 * Set in initView from the intent extra, and passed on to the order popup.
	 */
	private IntegralListEntity flowDetailsEntities;
	private OrderInformationNew PopupWindow;
	private String vcode;
	private Handler mTokenHandler;
	/**
	 * Set to 1 when the code request needs a re-login. The handler never resets it, so every later
	 * 10001 message re-requests the code.
	 */
	private int tokenFlag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext is set before the activity is registered with AtyMgr and before the layout is
		// set, so later code that uses mContext gets this activity.
		mContext=this;
		AtyMgr.getAppManager().addActivity(this);
		setContentLayout(R.layout.aty_flow_product_details);
	}

	@Override
	protected void findViewById() {
		tv_RedeemNow=(TextView) V.f(this, R.id.tv_RedeemNow);
		tv_productflow=(TextView) V.f(this, R.id.tv_productflow);
		tv_howmuchIntegral=(TextView) V.f(this, R.id.tv_howmuchIntegral);
		tv_EffectiveDate=(TextView) V.f(this, R.id.tv_EffectiveDate);
		tv_WarmTips=(TextView) V.f(this, R.id.tv_WarmTips);
		tv_TariffDesc=(TextView) V.f(this, R.id.tv_TariffDesc);
		tv_UseScope=(TextView) V.f(this, R.id.tv_UseScope);
	}
	
	@Override
	protected void initListener() {
		tv_RedeemNow.setOnClickListener(this);
	}
	

	@Override
	protected void initView() {
		setActivityTitle("产品详情");
		Bundle bundle=getIntent().getExtras();
		// The extra must be present. A missing bundle or entity would make the setText calls below
		// throw.
		flowDetailsEntities =(IntegralListEntity) bundle.getSerializable("bundle");
		
		tv_productflow.setText(flowDetailsEntities.getUnitDescribe());
		tv_howmuchIntegral.setText(flowDetailsEntities.getPriceDescribe());
		tv_EffectiveDate.setText(flowDetailsEntities.getEffectDesc());
		tv_WarmTips.setText(flowDetailsEntities.getWarmPrompt());
		tv_TariffDesc.setText(flowDetailsEntities.getTariffDesc());
		tv_UseScope.setText(flowDetailsEntities.getApplyDesc());
		initTokenHandler();
	}

	private void initTokenHandler()
	{
		mTokenHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				if (msg.what == 10001)
				{
					if (tokenFlag == 1)
					{
						getCode();
					}
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_RedeemNow:
			
			// Each tap sends a new code request; the popup opens only after that request succeeds.
			getCode();
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	private void getCode(){
        String url = "/lls/newRandomCode/{token}/{iosAndroid}";
        url=url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        // Fills the platform placeholder with the fixed value "ANDROID".
        url=url.replace("{iosAndroid}", "ANDROID");
        
        showLoading();
        
        OkHttpTaskManager.addTask(url, new TaskHandler() {
			
			@Override
			public void taskResultSuccess(int statusCode, String responseString) {
				dismissLoading();
				ResultObjEntity resultObjEntity = null;
	             try
	    			{
					Gson gson = GsonUtil.getInstance().buildGson();
					resultObjEntity = NBSGsonInstrumentation.fromJson(gson, responseString, ResultObjEntity.class);
				}
	    			catch (Exception e)
	    			{
					e.printStackTrace();
				}
	             // A response that cannot be parsed is only logged, so the user sees the loading
	             // dialog close and nothing else.
	             if (resultObjEntity != null) {
	            	if (resultObjEntity.getResult().getCode() == 1) {
	            		// On success the result message carries the code itself, and the popup is
	            		// opened only after it is stored.
	            		vcode = resultObjEntity.getResult().getMessage();
	            		showExchangeOrderPop();
	            	} else if (resultObjEntity.getResult().getCode() == 90000) {
	            		tokenFlag = 1;
	    				LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					} else {
						// Any other result code shows the server's message as a toast.
						LMToast.showToast(resultObjEntity.getResult().getMessage());
					}
				}
			}
			
			@Override
			public void taskResultFail(int statusCode, String responseString) {
				dismissLoading();
				LMToast.showToast(responseString);
			}
		});
    }
	
	private void showExchangeOrderPop(){
		// An empty or missing code, or a missing entity, means no popup is shown.
		if(flowDetailsEntities == null || vcode == null || vcode.equals("") ){
			
			return;
		}
		
		PopupWindow = new OrderInformationNew(this,mContext,flowDetailsEntities, vcode);
		// ADJUST_RESIZE lets the popup resize when the soft keyboard opens. It is then anchored to
		// the bottom centre of the ll_detail view.
		PopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		PopupWindow.showAtLocation((View) findViewById(R.id.ll_detail),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}
	
}
