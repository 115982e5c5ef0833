package fennotec.lls.activity.tony.hw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.handtrafficbible.R;
import com.huawei.rcs.call.CallSession;

/**
 * 想家 page of the main screen (ActMain), shown once the calling service is logged in: opens the
 * calling contacts (HW_Contacts) or the dial pad (HW_DialActivity). While it lives, a call from the
 * other side (the calling service's INVITATION) opens the incoming-call screen (Act_HW_InComing); a
 * video share offered during a call is the talking screen's (HW_CallTalkingActivity).
 */
public class HwLoginFragment extends Fragment implements View.OnClickListener {

	private final BroadcastReceiver invitationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			CallSession session = (CallSession) intent.getSerializableExtra("call_session");
			if (session == null || session.getType() == CallSession.TYPE_VIDEO_SHARE) {
				return;
			}
			startActivity(new Intent(getActivity(), Act_HW_InComing.class)
					.putExtra("session_id", session.getSessionId()).putExtra("type", session.getType())
					.putExtra("peerName", "").putExtra("peerNumber", session.getPeer().getNumber()));
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(invitationReceiver,
				new IntentFilter("com.huawei.rcs.call.INVITATION"));
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(invitationReceiver);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hw_login_fragment, container, false);
		view.findViewById(R.id.btn_hw_contacts).setOnClickListener(this);
		view.findViewById(R.id.btn_hw_dial).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_hw_contacts:
			startActivity(new Intent(getActivity(), HW_Contacts.class));
			break;
		case R.id.btn_hw_dial:
			startActivity(new Intent(getActivity(), HW_DialActivity.class));
			break;
		default:
			break;
		}
	}
}
