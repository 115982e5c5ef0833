package fennotec.lls.activity.tony.hw;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.rcs.call.CallApi;
import com.huawei.rcs.call.CallSession;
import com.dalvebex.handtrafficbible.R;

/**
 * 呼出: places the call that HW_MainActivity asks for ("callee_number", "is_video_call"), shows
 * how it stands, and once it is answered hands over to the talking screen of its kind.
 */
public class HW_CallOutgoingActivity extends Activity implements View.OnClickListener {

	private CallSession callSession;
	private TextView numberText;
	private TextView stateText;
	private Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hw_call_outgoing);
		numberText = (TextView) findViewById(R.id.call_txt_contact_num_outgoing);
		stateText = (TextView) findViewById(R.id.call_txt_call_state_outgoing);
		cancelButton = (Button) findViewById(R.id.call_btn_cancel_outgoing);
		cancelButton.setOnClickListener(this);

		String number = getIntent().getStringExtra("callee_number");
		numberText.setText("对方号码: " + number);
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(statusReceiver,
				new IntentFilter("com.huawei.rcs.call.STATUS_CHANGED"));

		if (getIntent().getBooleanExtra("is_video_call", false)) {
			callSession = CallApi.initiateVideoCall(number);
		} else {
			callSession = CallApi.initiateAudioCall(number);
		}
		stateText.setText(callSession.getErrCode() == CallSession.ERRCODE_OK ? "呼叫中..." : failText(callSession.getErrCode()));
	}

	private static String failText(int errCode) {
		switch (errCode) {
		case CallSession.ERRCODE_SERVER_DISCONNECTED:
			return "呼叫失败: 未连接服务器";
		case CallSession.ERRCODE_EXIST_CS_CALL:
			return "呼叫失败: 正在进行普通通话";
		case CallSession.ERRCODE_CAMERA_FAILED:
			return "呼叫失败: 摄像头打开失败";
		default:
			return "呼叫失败";
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.call_btn_cancel_outgoing) {
			if (callSession.getErrCode() == CallSession.ERRCODE_OK) {
				callSession.terminate();
			}
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(statusReceiver);
	}

	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			CallSession session = (CallSession) intent.getSerializableExtra("call_session");
			if (!callSession.equals(session)) {
				return;
			}
			switch (intent.getIntExtra("new_status", CallSession.STATUS_IDLE)) {
			case CallSession.STATUS_IDLE:
				finish();
				break;
			case CallSession.STATUS_ALERTING:
				stateText.setText("对方振铃中...");
				break;
			case CallSession.STATUS_CONNECTED:
				startActivity(new Intent(HW_CallOutgoingActivity.this,
						session.getType() == CallSession.TYPE_AUDIO ? HW_CallTalkingActivity.class
								: HW_CallTalkingVideoActivity.class));
				finish();
				break;
			default:
				break;
			}
		}
	};
}
