package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.model.worldcup.wOneRankingmodel;

import java.util.List;

/**
 * 获奖名单的适配器: 每行显示名次, 号码和奖品.
 */
public class WinnerListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	private final List<wOneRankingmodel> list;

	public WinnerListAdapter(Context context, List<wOneRankingmodel> list) {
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
			convertView = inflater.inflate(R.layout.item_winner, parent, false);
		}
		wOneRankingmodel model = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_winner_ranking)).setText(model.getRanking());
		((TextView) convertView.findViewById(R.id.tv_winner_phone)).setText(model.getAccNbr());
		((TextView) convertView.findViewById(R.id.tv_winner_prize)).setText(model.getPrize());
		return convertView;
	}
}
