package fennotec.lls.ui.adapter.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.model.jay.MessageModel;
import fennotec.lls.model.jay.MsgTypeListEntity;

/**
 * Message groups, one a type: the group's name (its first message's name), the newest message's
 * text and time, how many messages it holds, and a mark while any of them is unread.
 */
public class MsgTypeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MsgTypeListEntity> typeList;

	public MsgTypeAdapter(Context context, ArrayList<MsgTypeListEntity> typeList) {
		this.context = context;
		this.typeList = typeList;
	}

	@Override
	public int getCount() {
		return typeList == null ? 0 : typeList.size();
	}

	@Override
	public Object getItem(int position) {
		return typeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_type, parent, false);
		}
		MsgTypeListEntity entity = typeList.get(position);
		TextView type = (TextView) convertView.findViewById(R.id.tv_msg_type);
		TextView content = (TextView) convertView.findViewById(R.id.tv_msg_type_content);
		TextView time = (TextView) convertView.findViewById(R.id.tv_msg_type_time);
		TextView count = (TextView) convertView.findViewById(R.id.tv_msg_type_count);
		View newMark = convertView.findViewById(R.id.iv_msg_type_new);
		ArrayList<MessageModel> messages = entity.getMessageList();
		MessageModel first = messages.isEmpty() ? null : messages.get(0);
		String name = first == null ? null : first.getMsgName();
		// The screen opened from a row takes this text as its title.
		type.setText(TextUtils.isEmpty(name) ? "系统消息" : name);
		content.setText(first == null ? "" : first.getContentText());
		time.setText(first == null ? "" : first.getSendTime());
		count.setText(String.valueOf(messages.size()));
		newMark.setVisibility(entity.isNew() ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
