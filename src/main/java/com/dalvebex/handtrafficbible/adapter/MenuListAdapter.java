package com.dalvebex.handtrafficbible.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.model.MainTrafficModel;

import java.util.ArrayList;

/**
 * 侧滑菜单的列表: 每行一个套餐名; 行的图标(main_img_item)的tag是它的序号, 点击时按它切换页签.
 */
public class MenuListAdapter extends BaseAdapter {

	private final ArrayList<MainTrafficModel> list;

	private final Context context;

	public MenuListAdapter(ArrayList<MainTrafficModel> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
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
			ImageView img = new ImageView(context);
			img.setId(R.id.main_img_item);
			img.setImageResource(R.drawable.main_list_top);
			row.addView(img);
			TextView title = new TextView(context);
			title.setPadding(20, 0, 0, 0);
			title.setTextColor(0xFF333333);
			row.addView(title);
		}
		row.getChildAt(0).setTag(String.valueOf(position));
		((TextView) row.getChildAt(1)).setText(list.get(position).getTermName());
		return row;
	}
}
