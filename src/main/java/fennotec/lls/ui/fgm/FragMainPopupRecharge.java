/*
 * Shows a payment reminder with the account number, masked by SDKTools.phoneSafe from LLSCache,
 * and the owed amount taken from the "balance" argument. The close icon and the pay button both go
 * through onClick. The pay button first opens CommonWapAty with the "payUrl" argument when one is
 * given, and both buttons then close the host activity.
 */
package fennotec.lls.ui.fgm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.V;
import fennotec.lls.bean.activity.EventsDetailEntity;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

@NBSInstrumented
public class FragMainPopupRecharge extends BaseFragment{
	private ImageView iv_pop_recharge_close;
	private Button btn_pophome_2;
	private TextView  tv_pop_2_num,tv_pop_2_accnbr;
	/**
	 * Starts at 0, so a missing or unparseable balance is shown as 0.0.
	 */
	private float fBalance = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View contentView = inflater.inflate(R.layout.pop_home_recharge, null);//缴费提醒
		iv_pop_recharge_close=(ImageView) V.f(contentView, R.id.iv_pop_recharge_close);
		btn_pophome_2=(Button) V.f(contentView, R.id.btn_pophome_2);
		
		tv_pop_2_num=(TextView) V.f(contentView, R.id.tv_pop_2_num);
		tv_pop_2_accnbr=(TextView) V.f(contentView, R.id.tv_pop_2_accnbr);
		tv_pop_2_accnbr.setText("欠费号码："+SDKTools.phoneSafe(LLSCache.getInstance().getAppUserAccnbr()));

		if(!TextUtils.isEmpty(getArguments().getString("balance"))){
			// The sign is dropped, so "-12.5" becomes 12.5; input such as "abc" throws
			// NumberFormatException, which is caught and leaves 0.
			try {
				// 欠费金额取绝对值
				fBalance = Math.abs(Float.parseFloat(getArguments().getString("balance")));
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		// The float is joined with its default string form, so 12.5 shows as "12.5" and 0 as
		// "0.0".
		tv_pop_2_num.setText("欠费金额："+fBalance+"元");
		iv_pop_recharge_close.setOnClickListener(this);
		btn_pophome_2.setOnClickListener(this);
		return contentView;
	}
	
	public View.OnClickListener myOnClickListener(final EventsDetailEntity eventDetailEntity) {
		return new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				NBSActionInstrumentation.onClickEventExit();
			}
		};
	}
	
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		super.onClick(v);
		// The close icon falls through to default; the pay button opens the payment page only when
		// "payUrl" is present, and both reach the finish call after the switch.
		switch(v.getId()){
			case R.id.btn_pophome_2://确定
                //缴费URL
				if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("payUrl"))) {
					Intent mIntent = new Intent(getActivity(), CommonWapAty.class);
					// The URL goes under the "hfczUrl" extra with wapCode 1015 for the web screen
					// to read.
					mIntent.putExtra("wapCode", 1015);
					mIntent.putExtra("hfczUrl", getArguments().getString(
							"payUrl"));
					startActivity(mIntent);
				}
				break;
		default:break;
		
		}
		//直接finish当前界面

		getActivity().finish();
		NBSActionInstrumentation.onClickEventExit();
	}

}
