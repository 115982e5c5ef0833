/*
 * Shows an overdue-payment popup with the logged-in number, masked by ToolsUtil.phoneSafe, and the
 * amount owed taken from the "balance" argument. The close icon and the recharge button both go
 * through onClick, which records a data-collection event and then finishes the host activity. The
 * recharge button also opens a recharge screen first. That screen is a web page when a usable
 * "payUrl" argument is present, and the native recharge activity otherwise.
 */
package fennotec.lls.ui.activity.tony.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.activity.EventsDetailEntity;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.activity.jyf.recharge.RechargeMainAty;
import fennotec.lls.ui.activity.jyf.recharge.RechargeWebViewAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.base.V;

@NBSInstrumented
public class FragMainPopupRecharge extends BaseFragment{

	private ImageView iv_pop_recharge_close;
	private Button btn_pophome_2;
	private TextView tv_pop_2_num, tv_pop_2_accnbr;
	private float fBalance = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.pop_home_recharge, null);
		iv_pop_recharge_close = (ImageView) V.f(view, R.id.iv_pop_recharge_close);
		btn_pophome_2 = (Button) view.findViewById(R.id.btn_pophome_2);
		tv_pop_2_num = (TextView) view.findViewById(R.id.tv_pop_2_num);
		tv_pop_2_accnbr = (TextView) view.findViewById(R.id.tv_pop_2_accnbr);

		tv_pop_2_accnbr.setText("欠费号码："+ ToolsUtil.phoneSafe(AppCache.getInstance(mContext).getLoginInfo().getName()));
		// The amount is shown as an absolute value, so a balance of "-12.5" displays as 12.5. Text
		// that cannot be parsed is only logged, and fBalance keeps its initial 0.
		if (!TextUtils.isEmpty((getArguments().getString("balance")))) {
			try {
				fBalance = Math.abs(Float.parseFloat(getArguments().getString("balance")));
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		tv_pop_2_num.setText("欠费金额："+fBalance+"元");//余额

		iv_pop_recharge_close.setOnClickListener(this);
		btn_pophome_2.setOnClickListener(this);
		return view;
	}

	/**
	 * The returned listener only brackets each click with the trace engine's enter and exit calls
	 * and performs no other action.
	 */
	public View.OnClickListener myOnClickListener(EventsDetailEntity eventDetailEntity) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				NBSEventTraceEngine.onClickEventExit();
			}
		};
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		// The close and recharge ids send different event codes ("SYTC_GB" and "SYTC_CZJF") so the
		// two choices can be told apart in the collected data.
		switch (v.getId()) {
		case R.id.iv_pop_recharge_close:
			DataCollectionUtil.getInstance(mContext, "SYTC_GB", "2").dataCollection();
			break;
		case R.id.btn_pophome_2:
			DataCollectionUtil.getInstance(mContext, "SYTC_CZJF", "2").dataCollection();
			// The web view is used only when payUrl is non-empty and is not the literal "0".
			// Either of those values falls back to RechargeMainAty.
			if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("payUrl")) && !getArguments().getString("payUrl").equals("0")) {
				Intent mIntent = new Intent(getActivity(), RechargeWebViewAty.class);
				// The URL is handed to the web activity under the extra key "hfczUrl".
				mIntent.putExtra("hfczUrl", getArguments().getString("payUrl"));
				startActivity(mIntent);
			} else {
				startActivity(new Intent(getActivity(), RechargeMainAty.class));
			}

			break;
		default:
			break;
		}
		// The host activity is finished after every click, whichever branch ran, so the popup
		// closes whether the user dismissed it or chose to recharge.
		getActivity().finish();
		NBSEventTraceEngine.onClickEventExit();
	}

}
