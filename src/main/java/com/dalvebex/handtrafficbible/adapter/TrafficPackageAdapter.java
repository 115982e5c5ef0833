package com.dalvebex.handtrafficbible.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.model.Goods;
import com.dalvebex.handtrafficbible.model.TrafficPackageModel;

/**
 * 流量掌柜一个货架的流量包: 每行商品名和简介.
 */
public class TrafficPackageAdapter extends BaseAdapter {

	private final Context context;

	private final TrafficPackageModel[] models;

	public TrafficPackageAdapter(Context context, TrafficPackageModel[] models) {
		this.context = context;
		this.models = models;
	}

	@Override
	public int getCount() {
		return models.length;
	}

	@Override
	public Object getItem(int position) {
		return models[position];
	}

	@Override
	public long getItemId(int position) {
		return models[position].getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			row.setPadding(20, 20, 20, 20);
			TextView name = new TextView(context);
			name.setTextColor(0xFF333333);
			row.addView(name);
			TextView summary = new TextView(context);
			summary.setTextColor(0xFF999999);
			row.addView(summary);
		}
		Goods goods = models[position].getGoods();
		((TextView) row.getChildAt(0)).setText(goods == null ? "" : goods.getShowName());
		((TextView) row.getChildAt(1)).setText(goods == null ? "" : goods.getSummary());
		return row;
	}
}
