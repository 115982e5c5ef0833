/*
 * Shows a popup from plain string arguments: a description that doubles as the confirm control, an
 * optional icon, and a window code. The fragment is itself the click listener for the description
 * and the close button. On confirm it checks the code against LLS.appCodeList and maps each known
 * code either to a screen to start or to a result code on the host. It then closes the host; codes
 * outside the list leave the popup open.
 */
package fennotec.lls.ui.fgm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.LLS;
import fennotec.lls.bean.activity.EventsDetailEntity;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.activity.user.ActSetting;
import fennotec.lls.ui.activity.gold.GoldDetailAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagContactsAty;
import fennotec.lls.ui.activity.jyf.exchange.ExchangeMainNewAty;
import fennotec.lls.ui.activity.jyf.order.FlowOrderMainAty;
import fennotec.lls.ui.activity.combo.MyComboAty;
import fennotec.lls.ui.aty.selfservice.MyMsgAty;
import fennotec.lls.ui.activity.user.MyOpinionAty;
import fennotec.lls.ui.aty.selfservice.NewBillAty;
import fennotec.lls.ui.activity.usernew.UserInfoNewAty;
import fennotec.lls.util.SDKTools;

@NBSInstrumented
public class FragMainPopupOthers extends BaseFragment{
	private TextView tv_pop_others_title,tv_pop_others_desc;
	private ListView lv_eventslist;
	private ImageView iv_pop_others;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		super.onCreateView(inflater, container, savedInstanceState);
		
		View contentView = inflater.inflate(R.layout.pop_home_notice, null);
		
		tv_pop_others_title=(TextView) contentView.findViewById(R.id.tv_pop_others_title);
		// The title is always hidden; INVISIBLE keeps its space in the layout, so the other views
		// do not shift.
		tv_pop_others_title.setVisibility(View.INVISIBLE);
		tv_pop_others_desc=(TextView) contentView.findViewById(R.id.tv_pop_others_desc);
		iv_pop_others=(ImageView) contentView.findViewById(R.id.iv_pop_others);
		// Both this button and the description send taps to this fragment's onClick, which
		// dispatches by view id.
		contentView.findViewById(R.id.btn_pophome_close).setOnClickListener(this);
		
		// A missing or empty description hides the view but keeps its space; since the description
		// is the confirm control, that popup can then only be closed.
		if(!TextUtils.isEmpty(getArguments().getString("windowDesc"))){
			tv_pop_others_desc.setText(getArguments().getString("windowDesc"));
		}else{
			tv_pop_others_desc.setVisibility(View.INVISIBLE);
		}
		
		// The icon is loaded only for a non-empty value; otherwise the image in the layout stays.
		if(!TextUtils.isEmpty(getArguments().getString("windowIcon"))){
			SDKTools.showImagesToView(mContext, getArguments().getString(
					"windowIcon"), iv_pop_others);
		}
		
		tv_pop_others_desc.setOnClickListener(this);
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
		// The base class handles the tap first, before the id switch.
		super.onClick(v);
		switch(v.getId()){
			case (R.id.tv_pop_others_desc)://确定
				// Codes not in appCodeList skip the whole block, including the finish call, so the
				// tap does nothing and the popup stays open.
				if (LLS.appCodeList.contains(getArguments().getString(
						"windowCode"))) {
					String windowCode = getArguments().getString("windowCode");
					// The empty Intent is only a default; each branch that starts a screen builds
					// its own.
					Intent intent = new Intent();
					if (windowCode
							.equals("LLS-LLDG")) {
						intent = new Intent(getActivity(),
								FlowOrderMainAty.class);
						getActivity().startActivity(intent);
					} else if (windowCode.equals("LLS-JFDH")) {
						intent = new Intent(getActivity(),
								ExchangeMainNewAty.class);
						getActivity().startActivity(intent);
					} else if (windowCode
							.equals("LLS-LJB")) {
						// Codes such as "LLS-LJB" (301), "LLS-XJSP" (302) and "LLS-YHLB" (300)
						// start nothing; they set a result code that the host's caller receives
						// when finish runs below.
						getActivity().setResult(301);
					} else if (windowCode
							.equals("LLS-TCCX")) {
						intent = new Intent(getActivity(),
								MyComboAty.class);
						getActivity().startActivity(intent);
					} else if (windowCode
							.equals("LLS-XJSP")) {
						getActivity().setResult(302);
					} else if (windowCode
							.equals("LLS-WDXX")) {
						intent = new Intent(getActivity(),
								MyMsgAty.class);
						getActivity().startActivity(intent);
					} else if (windowCode
							.equals("LLS-JBXQ")) {
						intent = new Intent(getActivity(),
								GoldDetailAty.class);
						getActivity().startActivity(intent);
					} else if (windowCode
							.equals("LLS-YQHY")) {
						intent = new Intent(getActivity(),
								RedbagContactsAty.class);
						getActivity().startActivity(intent);
					} else if (windowCode
							.equals("LLS-WJDC")) {
						// This branch passes only wapCode 1017 and no URL extra, so the web screen
						// must choose its page from that code.
						intent = new Intent(mContext,
								CommonWapAty.class);
						intent.putExtra("wapCode", 1017);
						getActivity().startActivity(intent);
					}else if(windowCode
							.equals("LLS-GRZL")){
						intent = new Intent(getActivity(),
								UserInfoNewAty.class);
						getActivity().startActivity(intent);
					}else if(windowCode
							.equals("LLS-WDZD")){//我的账单
						intent = new Intent(getActivity(),
								NewBillAty.class);
						getActivity().startActivity(intent);
						
					}else if(windowCode
							.equals("LLS-YJFK")){//意见反馈
						intent = new Intent(getActivity(),
								MyOpinionAty.class);
						getActivity().startActivity(intent);
					}else if(windowCode
							.equals("LLS-SZ")){//设置
						intent = new Intent(getActivity(),
								ActSetting.class);
						getActivity().startActivity(intent);
					}else if(windowCode
							.equals("LLS-YHLB")){//优惠列表
						getActivity().setResult(300);
					}else if(windowCode
							.equals("LLS-JFDH-NEW")){
						// "LLS-JFDH-NEW" opens the same exchange screen as "LLS-JFDH".
						intent = new Intent(getActivity(),
								ExchangeMainNewAty.class);
						getActivity().startActivity(intent);
					}
					// This runs for every listed code, including a listed code that matches no
					// branch, which closes the popup without any action.
					getActivity().finish();
				}
			break;
		case (R.id.btn_pophome_close)://关闭按钮
			// Closing from the button logs nothing and sets no result code.
			getActivity().finish();
			break;
		default:break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}
	
}
