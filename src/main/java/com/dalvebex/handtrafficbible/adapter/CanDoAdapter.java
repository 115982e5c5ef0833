package com.dalvebex.handtrafficbible.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.model.CanDoModel;

import java.util.List;

/**
 * 剩余流量还能做什么: 每行图标, 事项和约可用量.
 */
public class CanDoAdapter extends BaseAdapter {

	private final Context context;

	private final List<CanDoModel> list;

	public CanDoAdapter(Context context, List<CanDoModel> list) {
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
			row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			TextView use = new TextView(context);
			use.setTextColor(0xFFFF6600);
			row.addView(use);
		}
		CanDoModel model = list.get(position);
		((ImageView) row.getChildAt(0)).setImageResource(model.getResId());
		((TextView) row.getChildAt(1)).setText(model.getTitle());
		((TextView) row.getChildAt(2)).setText(model.getUse());
		return row;
	}
}
