/*
 * Shows one row per flow package entry with a SimpleProcessView bar and texts for the term name,
 * total, remaining, used and expiry. getView divides remain by total, passes the result through
 * setPercent, which rounds it into the shared percent field, and then formats both percentages
 * from that field, so setPercent must run before those texts are built. Each row's bar is created
 * and added once, when the row is inflated.
 */
package fennotec.lls.ui.adapter.tony;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import fennotec.lls.bean.base.flow.MainFlowDetailsEntity;
import fennotec.lls.module.utils.ConstantsUtil;
import fennotec.lls.util.SimpleProcessView;

public class MonthSideAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;

	ArrayList<MainFlowDetailsEntity> list_date;
	/**
	 * A row whose term name equals this value hides its total line.
	 */
	private String flowName;

	public MonthSideAdapter(Context context,
			ArrayList<MainFlowDetailsEntity> list_date, String flowName) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.list_date = list_date;
		this.flowName = flowName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewhold = null;
		if (convertView == null) {
			viewhold = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_side_four, null);
			viewhold.ll_side_processview = (LinearLayout) convertView
					.findViewById(R.id.ll_side_processview);
			viewhold.tv_side_classify = (TextView) convertView
					.findViewById(R.id.tv_side_classify);
			viewhold.tv_side_surplus = (TextView) convertView
					.findViewById(R.id.tv_side_surplus);
			viewhold.tv_side_all = (TextView) convertView
					.findViewById(R.id.tv_side_all);
			viewhold.tv_side_used = (TextView) convertView
					.findViewById(R.id.tv_side_used);
			viewhold.tv_side_pasttime = (TextView) convertView
					.findViewById(R.id.tv_side_pasttime);

			if (viewhold.view == null) {
				viewhold.view = new SimpleProcessView(context,
						ConstantsUtil.density, 1);
			}
			// Adding the bar only on inflation keeps recycled rows from collecting extra bars.
			viewhold.ll_side_processview.addView(viewhold.view);
			convertView.setTag(viewhold);
		} else {
			viewhold = (ViewHolder) convertView.getTag();
		}

		// Remain and total must parse as floats, or parsing throws. A zero remain gives 0% and an
		// empty progress view.
		if (Float.parseFloat(list_date.get(position).getRemain()) == 0) {
			setPercent(0);
			viewhold.view.setPercent(0);
		} else {
			// For example, remain 30 and total 120 give 0.25, which shows 25% remaining and 75%
			// used.
			float f = Float.parseFloat(list_date.get(position)
					.getRemain())
					/ Float.parseFloat(list_date.get(position)
							.getTotal());
			Log.i("f", f + "");
			// A ratio of exactly 1 becomes 100% only when remain and total parse equal; otherwise
			// the float division rounded to 1 and the row shows 99%.
			if (f == 1) {
				if (Float.parseFloat(list_date.get(position).getRemain()) == Float
						.parseFloat(list_date.get(position).getTotal())) {
					setPercent(1);
					viewhold.view.setPercent(1);
				} else {
					viewhold.view.setPercent(0.99f);
					setPercent(0.99f);
				}
			} else {
				// A nonzero remain whose ratio comes out as 0 is shown as 1%, so it never reads
				// empty.
				if (f == 0) {
					setPercent(0.01f);
					viewhold.view.setPercent(0.01f);
				} else {
					setPercent(f);
					viewhold.view.setPercent(f);
				}
			}
		}
		viewhold.tv_side_classify.setText(list_date.get(position).getTermName());
		if (list_date.get(position).getTermName().equals(flowName)) {
			viewhold.tv_side_all.setVisibility(View.GONE);
		} else {
			viewhold.tv_side_all.setVisibility(View.VISIBLE);
			viewhold.tv_side_all.setText("总量："
					+ list_date.get(position).getTotal()
					+ list_date.get(position).getUnitName());
		}

		// The ### format prints whole numbers only, so 0.14 gives 14%. percent holds whatever
		// setPercent stored last; a ratio outside 0 to 1 leaves the value from the previous row.
		viewhold.tv_side_surplus.setText("剩余："
				+ list_date.get(position).getRemain()
				+ list_date.get(position).getUnitName() + "/"
				+ df.format(percent * 100) + "%");
		viewhold.tv_side_pasttime.setText(getDate(list_date.get(position)
				.getEndTime()));

		viewhold.tv_side_used.setText("已用："
				+ list_date.get(position).getUsed()
				+ list_date.get(position).getUnitName() + "/"
				+ df.format((1 - percent) * 100) + "%");

		return convertView;
	}

	/**
	 * Takes the first eight characters as a four-digit year, two-digit month and two-digit day
	 * joined by dashes; an input of eight or fewer characters yields an empty string, and null
	 * throws.
	 */
	public String getDate(String start) {
		String str = "";
		if (start.length() > 8) {
			String year = start.substring(0, 4);
			String month = start.substring(4, 6);
			String day = start.substring(6, 8);
			return "失效日期：" + year + "-" + month + "-" + day;
		}
		return str;
	}

	@Override
	public int getCount() {

		return list_date.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	float percent = 0;
	DecimalFormat df = new DecimalFormat("###");

	/**
	 * Rounds a fraction up to the next whole percent whenever its tenths of a percent are nonzero:
	 * 0.1345 truncates to 134, gets 10 added to make 144, and ends as 0.14, while 0.1001 truncates
	 * to 100 and stays 0.10. Exactly 0 and 1 are stored unchanged.
	 */
	public void setPercent(float percent) {
		Log.i("percent", percent + "");
		// 判断数值是不是在0-1.0之间,不是这个范围则不设置
		if (percent <= 1 && percent >= 0) {
			if (percent == 0 || percent == 1) {
				this.percent = percent;
			} else {
				// 左移动3位, 乘以1000,eg 0.1345为134
				int percentTempi = (int) (percent * 1000);
				Log.i("percentTempi", percentTempi + "");
				// 因为只显示2为小数，所以取余1的时候也需要+0.1个百分比，eg: 0.101f和0.109f都会取0.11f
				if (percentTempi % 10 != 0) {
					Log.i("percentTempi", "is %");
					percentTempi += 10;
				}
				Log.i("percentTempi", percentTempi + "");
				// 小数点取到百分比， eg 134/10 ＝13(除完可以看做0.134，取到百分比，所以他后面的数值舍掉)
				percentTempi = percentTempi / 10;
				Log.i("percentTempi", percentTempi + "");
				float percentTemp = ((float) percentTempi) / 100;
				Log.i("percentTemp", percentTemp + "");
				this.percent = percentTemp;
			}
		}
	}

	public final class ViewHolder {
		public LinearLayout ll_side_processview;
		public TextView tv_side_classify;
		public TextView tv_side_unit;
		public TextView tv_side_all;
		public TextView tv_side_surplus;
		public TextView tv_side_used;
		public TextView tv_side_pasttime;
		public SimpleProcessView view;

	}

}
