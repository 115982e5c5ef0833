package fennotec.lls.ui.adapter.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.model.jay.MessageModel;

/**
 * Messages as groups: the title, time and an unread mark in the group row, and the text as the
 * group's one child. Each row carries, under the key R.layout.item_msg_child, -1 for a group row
 * and the child position for a child row, so a long click can tell them apart.
 */
public class MessageExpandableAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<MessageModel> messages;

	public MessageExpandableAdapter(Context context, ArrayList<MessageModel> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getGroupCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return messages.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return messages.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_group, parent, false);
		}
		MessageModel message = messages.get(groupPosition);
		((TextView) convertView.findViewById(R.id.tv_msg_title)).setText(message.getTitle());
		((TextView) convertView.findViewById(R.id.tv_msg_time)).setText(message.getSendTime());
		// "R" marks a read message; any other state shows the unread mark.
		convertView.findViewById(R.id.iv_msg_unread).setVisibility(
				"R".equals(message.getSendState()) ? View.GONE : View.VISIBLE);
		convertView.setTag(R.layout.item_msg_child, -1);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_child, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_msg_content)).setText(messages.get(groupPosition).getContentText());
		convertView.setTag(R.layout.item_msg_child, childPosition);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
