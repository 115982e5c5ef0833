/*
 * Shows a contact's name and number from the starting intent, lists the stored call logs for that
 * number, and starts Act_HW_Outgoing for an audio or video call to it. A missing or empty name is
 * shown as 未知.
 */
package fennotec.lls.activity.tony.hw;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.rcs.call.CallLog;
import com.huawei.rcs.call.CallLogApi;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.activity.tony.hw.adapter.PersonCalledAdapter;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.util.EventTracker;

/**
 * @description: 通话详情页面
 *
 */
public class Act_HW_PersonInfo extends BaseActivity{
	
	//返回键
	private ImageView backButton;
	//语音呼叫
	private Button audioCallButton;
	//视频呼叫
	private Button videoCallButton;
	//姓名
	private TextView nameText;
	//呼叫号码
	private TextView numberText;
	//无通话记录时显示
	private TextView noCalledText;
	//顶部
	private TextView titleText;
	//通话记录
	private ListView callLogListView;
	//通话记录的数据
	private ArrayList<CallLog> callLogs;
	
	/**
	 * context is assigned first because the call-log adapter and the event tracker both use it.
	 * initViews must run before initTopBar, which writes into the titleText that initViews finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.act_hw_personinfo);
		//初始化控件
		initViews();
		//初始化顶部
		initTopBar();
		
		//加载通话记录列表
		loadCallLogs();
	}

	//初始化通话详情页面
	protected void initViews(){
		nameText = (TextView)findViewById(R.id.tv_hw_personinfo_name);
		numberText = (TextView)findViewById(R.id.tv_hw_person_accnbr);
		noCalledText = (TextView)findViewById(R.id.tv_hw_person_nocalled);
		titleText = (TextView)findViewById(R.id.tv_top_center);
		audioCallButton = (Button)findViewById(R.id.btn_hw_person_a);
		videoCallButton = (Button)findViewById(R.id.btn_hw_person_v);
		callLogListView = (ListView)findViewById(R.id.lv_hw_person_called);
		
		if (getIntent().getStringExtra("name") == null || getIntent().getStringExtra("name").equals("")) {
			nameText.setText("未知");
		} else {
			nameText.setText(getIntent().getStringExtra("name"));
		}
		numberText.setText(getIntent().getStringExtra("callee_number"));
		
		audioCallButton.setOnClickListener(this);
		videoCallButton.setOnClickListener(this);
	}

	//加载通话记录
	protected void loadCallLogs(){
		callLogs = (ArrayList<CallLog>)CallLogApi.getCallLogListByNumber(getIntent().getStringExtra("callee_number"));
		Log.e("msg","callLogList: "+(callLogs != null ? callLogs.size() : 0));
		// When the result is null or empty, no adapter is set; the list is hidden and noCalledText
		// is shown instead.
		if(callLogs!=null && callLogs.size()>0){
			//展示通话记录
			PersonCalledAdapter personCalledAdapter = new PersonCalledAdapter(callLogs,context);
			callLogListView.setAdapter(personCalledAdapter);
		}else{
			callLogListView.setVisibility(View.GONE);
			noCalledText.setVisibility(View.VISIBLE);
		}
	}
	
	//初始化顶部
	protected void initTopBar(){
		// The back arrow is made visible and wired to onClick, which finishes this screen.
		backButton = (ImageView) findViewById(R.id.im_top_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		titleText.setText("详情");
	}

	/**
	 * Both call buttons send a tracking event and then pass callee_number on, with is_video_call
	 * false or true; these are the two extras that Act_HW_Outgoing reads.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_hw_person_a:
			//语音通话
			EventTracker.create(context, "XJ_LXRXQ_YYTH", "2").send();
			Intent mIntentA = new Intent(Act_HW_PersonInfo.this,Act_HW_Outgoing.class);
			mIntentA.putExtra("callee_number", getIntent().getStringExtra("callee_number"));
			mIntentA.putExtra("is_video_call", false);
			startActivity(mIntentA);
			
			break;
		case R.id.btn_hw_person_v:
			//视频通话
			EventTracker.create(context, "XJ_LXRXQ_SPTH", "2").send();
			Intent mIntentV = new Intent(Act_HW_PersonInfo.this,Act_HW_Outgoing.class);
			mIntentV.putExtra("callee_number", getIntent().getStringExtra("callee_number"));
			mIntentV.putExtra("is_video_call", true);
			startActivity(mIntentV);
			break;
		case R.id.im_top_left:
			// 顶部返回按钮
			finish();
			break;
		}
	}
}
