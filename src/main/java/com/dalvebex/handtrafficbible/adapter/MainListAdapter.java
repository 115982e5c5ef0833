package com.dalvebex.handtrafficbible.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 首页的入口列表: 每行一个图标(resId)和标题(title).
 */
public class MainListAdapter extends BaseAdapter {

	private final Context context;

	private final List<Map<String, Object>> list;

	public MainListAdapter(Context context, List<Map<String, Object>> list) {
		this.context = context;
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
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(20, 20, 20, 20);
			row.addView(new ImageView(context));
			TextView title = new TextView(context);
			title.setPadding(20, 0, 0, 0);
			title.setTextColor(0xFF333333);
			row.addView(title);
		}
		Map<String, Object> item = list.get(position);
		((ImageView) row.getChildAt(0)).setImageResource((Integer) item.get("resId"));
		((TextView) row.getChildAt(1)).setText((String) item.get("title"));
		return row;
	}
}
