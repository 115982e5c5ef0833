/*
 * Order menu fragment with three rows; each row sends its own tracking event and opens
 * ActMyOrderWeb with a "flag" extra of "1", "2" or "3". The title's back button opens the side
 * menu from ActMain instead of leaving the screen. Clicks are wired in bindListeners after
 * initViews has found the rows, while the inherited initListeners is left empty.
 */
package fennotec.lls.activity.w.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.activity.ActMain;
import fennotec.lls.activity.jay.person.ActMyOrderWeb;
import fennotec.lls.base.BaseFragment;
import fennotec.lls.util.EventTracker;

public class ActSetting_MyOrder extends BaseFragment {
	
	private LinearLayout orderTopLayout;//关注商品
	private LinearLayout orderMidLayout;//最爱超值
	private LinearLayout orderFootLayout;//交单查询
	private Bundle params;
	/**
	 * Holds the host activity taken in onCreateView, used for the tracking events.
	 */
	private Context context;
	/**
	 * Its callback only logs, and only when message 10000 arrives.
	 */
	private Handler handler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 rootView = inflater.inflate(R.layout.act_myorder, container, false);
		 context = getActivity();
		 initTopBar();
		 initViews();
		 setupTitleBar();
		 bindListeners();
		 initHandler();
		 return rootView;
	}
	
	private void setupTitleBar() {
		titleView.setText("我的订单");
		backButton.setVisibility(View.VISIBLE);
		backButton.setImageDrawable(getResources().getDrawable(R.drawable.top_bar_return));
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActMain.menuDrawer.openMenu();
			}
		});
	}

	@Override
	protected void initViews() {
		orderTopLayout=(LinearLayout)findView(R.id.ll_act_myorder_top);
		orderMidLayout=(LinearLayout)findView(R.id.ll_act_myorder_mid);
		orderFootLayout=(LinearLayout)findView(R.id.ll_act_myorder_foot);
	}
 
	@Override
	protected void initListeners() {
		
	}
	
	protected void bindListeners() {
		// Passing this compiles because BaseFragment is a View.OnClickListener, and its onClick is
		// overridden below.
		orderTopLayout.setOnClickListener(this);
		orderMidLayout.setOnClickListener(this);
		orderFootLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// 按钮点击开始
		switch (v.getId()) {
		case R.id.ll_act_myorder_top://关注商品
			EventTracker.create(context, "WDDD_GZSB", "2").send();
			// Each click builds a new Bundle, so each launch carries only its own flag.
			params = new Bundle();
			params.putString("flag", "1");
			openActivityWithBundle(ActMyOrderWeb.class, params, true);
			break;
		case R.id.ll_act_myorder_mid://最爱超值
			EventTracker.create(context, "WDDD_ZACX", "2").send();
			params = new Bundle();
			params.putString("flag", "2");
			openActivityWithBundle(ActMyOrderWeb.class, params, true);
			break;
		case R.id.ll_act_myorder_foot://交单查询
			EventTracker.create(context, "WDDD_JDCX", "2").send();
			params = new Bundle();
			params.putString("flag", "3");
			openActivityWithBundle(ActMyOrderWeb.class, params, true);
			break;
		default:
			break;
		}
	}
     /**
      * 初始化handler
      */
	private void initHandler(){
		handler= new Handler( new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				if (msg.what==10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}
}
