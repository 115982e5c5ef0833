/*
 * Builds one cell for each GoldSignEntity in the GoldSignModel, marking the current day and the
 * cell just signed. getView inflates a fresh cell and fills the day text and lock overlay from the
 * entity's state. It then colours cells using monthCnt, the index of the current day given by the
 * caller, and the model's day count. The activity calls setSignPosition and setSignGold and then
 * refreshes, so the next pass draws the reward panel at that index. Those fields persist, so each
 * later rebuild draws that panel again until they change.
 */
package fennotec.lls.ui.adapter.jyf.gold;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.module.jyf.gold.GoldSignEntity;
import fennotec.lls.module.jyf.gold.GoldSignModel;
import fennotec.lls.module.utils.AnimTools;
import fennotec.lls.ui.activity.gold.GoldSignNewAty;

public class GoldSignAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<GoldSignEntity> list;
	private GoldSignModel model;
	private AnimTools animTools;
	private GoldSignNewAty goldSignAty;
	/**
	 * -1 matches no position, so no cell gets the just-signed look until setSignPosition is
	 * called.
	 */
	private int signPosition = -1;
	private int signGoldNum;
	private int signMonthCnt;
	/**
	 * Index of the current day in list; getView compares each position against it.
	 */
	private int monthCnt;

	public GoldSignAdapter(Context mContext, GoldSignNewAty goldSignAty,
			int monthCnt, GoldSignModel model) {
		this.mContext = mContext;
		this.goldSignAty = goldSignAty;
		this.monthCnt = monthCnt;
		this.model = model;
		// Keeps the model's own list reference, so getCount and getView see later changes made to
		// that same list object.
		this.list = model.getList();
		inflater = LayoutInflater.from(mContext);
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
	public View getView(int position, View priceView, ViewGroup parent) {
		// A new cell is inflated on every call instead of using the recycled view, so no
		// visibility or colour from another row carries over.
		priceView = inflater.inflate(R.layout.item_goldsign, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.itv_goldsign_dayMsg = (TextView) priceView
				.findViewById(R.id.itv_goldsign_dayMsg);
		viewHolder.itv_goldsign_goldMsg = (TextView) priceView
				.findViewById(R.id.itv_goldsign_goldMsg);
		viewHolder.irl_goldsign_lock = (RelativeLayout) priceView
				.findViewById(R.id.irl_goldsign_lock);
		viewHolder.ill_goldsign_main = (LinearLayout) priceView
				.findViewById(R.id.ill_goldsign_main);
		viewHolder.ill_goldsign_main_1 = (LinearLayout) priceView
				.findViewById(R.id.ill_goldsign_main_1);
		viewHolder.itv_goldsign_dayMsg1 = (TextView) priceView
				.findViewById(R.id.itv_goldsign_dayMsg1);
		viewHolder.itv_goldsign_goldMsg1 = (TextView) priceView
				.findViewById(R.id.itv_goldsign_goldMsg1);
		viewHolder.itv_goldsign_dayMsg.setText(list.get(position).getDayMsg());
		// State "Y" shows the lock overlay; any other value leaves the overlay at the layout's
		// default visibility.
		if (list.get(position).getState().equals("Y")) {
			viewHolder.irl_goldsign_lock.setVisibility(View.VISIBLE);
		}
		// With monthCnt 0, only cell 0 is the current day: it shows its own day text once
		// model.getDayCnt() is above 0, otherwise the sign-in prompt.
		if (monthCnt == 0) {
			if (monthCnt == position) {
				viewHolder.itv_goldsign_dayMsg.setTextColor(mContext
						.getResources().getColor(R.color.red));
				viewHolder.itv_goldsign_dayMsg
						.setText(model.getDayCnt() > 0 ? list.get(monthCnt)
								.getDayMsg() : "点击签到");
			}
		} else if (monthCnt > 0) {
			// With no sign-in counted yet (dayCnt 0), the cell at monthCnt gets the prompt. Once
			// counted, the previous cell is highlighted with its 1-based label; for example,
			// monthCnt 3 highlights position 2 as "第3天".
			if (position == monthCnt && model.getDayCnt() == 0) {
				viewHolder.itv_goldsign_dayMsg.setTextColor(mContext
						.getResources().getColor(R.color.red));
				viewHolder.itv_goldsign_dayMsg.setText("点击签到");
			} else if (position == monthCnt - 1 && model.getDayCnt() > 0) {
				viewHolder.itv_goldsign_dayMsg.setTextColor(mContext
						.getResources().getColor(R.color.red));
				viewHolder.itv_goldsign_dayMsg.setText("第" + (position + 1) + "天");
			}
		}
		// 判断实时变化
		if (position == signPosition) {
			// Effect state "Y" hides the main panel and shows the second one with "+signGoldNum"
			// and "第signMonthCnt天". Otherwise only the day label is rewritten.
			if (list.get(position).getEffectsState().equals("Y")) {
				viewHolder.ill_goldsign_main.setVisibility(View.INVISIBLE);
				viewHolder.ill_goldsign_main_1.setVisibility(View.VISIBLE);
				viewHolder.itv_goldsign_goldMsg1.setText("+" + signGoldNum);
				viewHolder.itv_goldsign_goldMsg1.setTextColor(mContext
						.getResources().getColor(R.color.CC6600));
				viewHolder.itv_goldsign_dayMsg1.setText("第" + signMonthCnt
						+ "天");
				viewHolder.itv_goldsign_dayMsg1.setTextColor(mContext
						.getResources().getColor(R.color.red));
			} else {
				viewHolder.itv_goldsign_dayMsg.setText("第" + (position + 1)
						+ "天");
				viewHolder.irl_goldsign_lock.setVisibility(View.VISIBLE);
			}
			viewHolder.irl_goldsign_lock.setVisibility(View.VISIBLE);
		}
		// 判断状态
		if (list.get(position).getEffectsState().equals("Y")) {
			boolean ss = list.get(position).getState().equals("Y");
			viewHolder.ill_goldsign_main.setBackgroundDrawable(mContext
					.getResources().getDrawable(
							ss ? R.drawable.irl_goldsign__special_on
									: R.drawable.irl_goldsign__special_off));
			viewHolder.itv_goldsign_dayMsg.setTextColor(mContext.getResources()
					.getColor(ss ? R.color.red : R.color.white));
			viewHolder.itv_goldsign_goldMsg
					.setText(ss ? list.get(position).getGoldMsg() : "");
		} else {
			// Cells without the effect always show their gold text.
			viewHolder.itv_goldsign_goldMsg.setText(list.get(position)
					.getGoldMsg());
		}
		return priceView;
	}

	class ViewHolder {
		private TextView itv_goldsign_dayMsg;
		private TextView itv_goldsign_goldMsg;
		private RelativeLayout irl_goldsign_lock;
		private LinearLayout ill_goldsign_main;
		private LinearLayout ill_goldsign_main_1;
		private TextView itv_goldsign_dayMsg1;
		private TextView itv_goldsign_goldMsg1;
	}

	/**
	 * Only stores the index; the caller must refresh the adapter for getView to redraw that cell.
	 */
	public void setSignPosition(int signPosition) {
		this.signPosition = signPosition;
	}

	/**
	 * Reward amount and day number shown by the signPosition cell; set these before the refresh
	 * that uses signPosition.
	 */
	public void setSignGold(int signGoldNum, int signMonthCnt) {
		this.signGoldNum = signGoldNum;
		this.signMonthCnt = signMonthCnt;
	}

}
