package com.dalvebex.handtrafficbible.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.model.MessageModel;
import com.dalvebex.handtrafficbible.view.swipelistview.SwipeListView;

import java.util.List;

/**
 * 我的消息列表(在SwipeListView中): 每行为标题和发送时间; 没有消息(列表为null)时为空.
 */
public class MessageListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<MessageModel> list;

	public MessageListAdapter(Context context, List<MessageModel> list, SwipeListView listView) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		convertView.setTranslationX(0);
		MessageModel model = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(model.getTitle());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(model.getSendTime());
		return convertView;
	}
}
