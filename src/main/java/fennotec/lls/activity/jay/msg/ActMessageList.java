package fennotec.lls.activity.jay.msg;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.model.jay.MessageModel;
import fennotec.lls.model.jay.MsgTypeListEntity;

/**
 * The messages of one type, opened from ActMessageTypeList with the group
 * ("msgTypeListEntity") and its name ("title"): each row shows title, text and send time.
 */
public class ActMessageList extends FragmentActivity implements View.OnClickListener {

	private ArrayList<MessageModel> messages = new ArrayList<MessageModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_message_type_messages);
		ImageView backButton = (ImageView) findViewById(R.id.im_top_left);
		backButton.setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.tv_top_center);
		titleView.setText(getIntent().getStringExtra("title"));

		MsgTypeListEntity group = (MsgTypeListEntity) getIntent().getSerializableExtra("msgTypeListEntity");
		if (group != null && group.getMessageList() != null) {
			messages = group.getMessageList();
		}
		ListView listView = (ListView) findViewById(R.id.lv_msg_list);
		TextView emptyView = (TextView) findViewById(R.id.tv_data_null);
		if (messages.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setAdapter(new MessageAdapter());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.im_top_left) {
			finish();
		}
	}

	private class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public MessageModel getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(ActMessageList.this).inflate(R.layout.item_msg_of_type, parent, false);
			}
			MessageModel message = getItem(position);
			((TextView) convertView.findViewById(R.id.tv_msg_title)).setText(message.getTitle());
			((TextView) convertView.findViewById(R.id.tv_msg_content)).setText(message.getContentText());
			((TextView) convertView.findViewById(R.id.tv_msg_time)).setText(message.getSendTime());
			return convertView;
		}
	}
}
