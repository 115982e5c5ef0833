package com.dalvebex.handtrafficbible.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 我的爱好: 每格一个爱好, 选中的(checks为true)以蓝底白字显示.
 */
public class HobbyAdapter extends BaseAdapter {

	private final Context context;

	private final String[] hobbys;

	private final Boolean[] checks;

	public HobbyAdapter(Context context, String[] hobbys, Boolean[] checks) {
		this.context = context;
		this.hobbys = hobbys;
		this.checks = checks;
	}

	@Override
	public int getCount() {
		return hobbys.length;
	}

	@Override
	public Object getItem(int position) {
		return hobbys[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(10, 20, 10, 20);
		}
		cell.setText(hobbys[position]);
		boolean checked = checks[position];
		cell.setSelected(checked);
		cell.setBackgroundColor(checked ? 0xFF2A8BE0 : 0xFFEEEEEE);
		cell.setTextColor(checked ? 0xFFFFFFFF : 0xFF333333);
		return cell;
	}
}
