package fennotec.lls.activity.tony.hw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.huawei.rcs.call.CallLog;
import com.huawei.rcs.call.CallSession;
import com.huawei.rcs.system.SysApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The calls with one contact (Act_HW_PersonInfo): kind of call, when, and how long.
 */
public class PersonCalledAdapter extends BaseAdapter {
	private ArrayList<CallLog> callLogs;
	private Context context;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

	public PersonCalledAdapter(ArrayList<CallLog> callLogs, Context context) {
		this.callLogs = callLogs;
		this.context = context;
	}

	@Override
	public int getCount() {
		return callLogs == null ? 0 : callLogs.size();
	}

	@Override
	public Object getItem(int position) {
		return callLogs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.hw_item_person_called, parent, false);
		}
		CallLog log = callLogs.get(position);
		((TextView) convertView.findViewById(R.id.tv_hw_called_type)).setText(typeText(log.getType()));
		((TextView) convertView.findViewById(R.id.tv_hw_called_date)).setText(dateFormat.format(new Date(log.getDate())));
		((TextView) convertView.findViewById(R.id.tv_hw_called_duration))
				.setText(SysApi.PhoneUtils.getCallDurationTime(log.getDuration()));
		return convertView;
	}

	private static String typeText(int type) {
		switch (type) {
		case CallSession.TYPE_AUDIO_INCOMING:
			return "语音呼入";
		case CallSession.TYPE_AUDIO_OUTGOING:
			return "语音呼出";
		case CallSession.TYPE_AUDIO_MISSING:
			return "语音未接";
		case CallSession.TYPE_VIDEO_INCOMING:
			return "视频呼入";
		case CallSession.TYPE_VIDEO_OUTGOING:
			return "视频呼出";
		case CallSession.TYPE_VIDEO_MISSING:
			return "视频未接";
		default:
			return "通话";
		}
	}
}
