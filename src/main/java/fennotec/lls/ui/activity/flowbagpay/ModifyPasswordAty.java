/*
 * Entry screen for changing the wallet password; it shows the logged-in name masked by
 * ToolsUtil.phoneSafe and offers two routes. The first row opens EnterOriginalPWAty with request
 * code 100 to verify the current password. The second opens SMSVerificationAty with request code
 * 200. Results come back through onActivityResult, which only hands them to the base class.
 */
package fennotec.lls.ui.activity.flowbagpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.base.V;

@NBSInstrumented
public class ModifyPasswordAty extends BaseChildAty {
	private TextView tv_fbpay_phoneNumber;
	private LinearLayout ll_fbpay1,ll_fbpay2;
	private Context mContext;
	/**
	 * Holds the most recently created instance, assigned in onCreate after the layout is set.
	 */
	public static ModifyPasswordAty instace;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		// 添加Activity
		AtyMgr.getAppManager().addActivity(this);
		setContentLayout(R.layout.aty_fbpay_modifypassword);
		instace = this;
	}

	@Override
	protected void findViewById() {
		tv_fbpay_phoneNumber=V.f(this,R.id.tv_fbpay_phoneNumber);
		ll_fbpay1 = V.f(this, R.id.ll_fbpay1);
		ll_fbpay2 = V.f(this, R.id.ll_fbpay2);
	}

	@Override
	protected void initListener() {
		ll_fbpay1.setOnClickListener(this);
		ll_fbpay2.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		setActivityTitle("修改钱包密码");
		// The login name is shown through ToolsUtil.phoneSafe rather than as stored.
		tv_fbpay_phoneNumber.setText(ToolsUtil.phoneSafe(AppCache.getInstance(mContext).getLoginInfo().getName()));
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The base class sees every click first; the switch then handles only the two rows.
		super.onClick(v);
		Intent intent=new Intent();
		switch (v.getId() ) {
		case R.id.ll_fbpay1:
			intent.setClass(this,EnterOriginalPWAty.class);
			startActivityForResult(intent,100);
			break;
		case R.id.ll_fbpay2:
			intent.setClass(this,SMSVerificationAty.class);
			startActivityForResult(intent,200);
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
