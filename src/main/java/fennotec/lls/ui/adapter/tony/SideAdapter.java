/*
 * Binds each flow-package entry to a list row showing a progress bar, the remaining and used
 * amounts with percentages, the total, and an expiry date. getView parses the entry's remain and
 * total strings and turns their ratio into a fraction. It passes that fraction both to the row's
 * SimpleProcessView and to setPercent, which rounds it up to a whole percent in the shared percent
 * field. The row text is then built from that field, so setPercent must run for a row before its
 * labels are set. Rows are recycled through a ViewHolder kept in the view tag.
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

public class SideAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Rows backing the adapter; getCount reads its size, so it must be non-null.
	 */
	ArrayList<MainFlowDetailsEntity> list_date;
	/**
	 * Term name whose row hides the total label.
	 */
	private String flowName;

	public SideAdapter(Context context, ArrayList<MainFlowDetailsEntity> list_date,String flowName) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.list_date = list_date;
		this.flowName=flowName;
	}

	@Override
	public int getCount() {
		return list_date.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_side_four, null);

			holder.ll_side_processview = (LinearLayout) convertView.findViewById(R.id.ll_side_processview);
			holder.tv_side_classify = (TextView) convertView.findViewById(R.id.tv_side_classify);
			holder.tv_side_surplus = (TextView) convertView.findViewById(R.id.tv_side_surplus);
			holder.tv_side_all = (TextView) convertView.findViewById(R.id.tv_side_all);
			holder.tv_side_used = (TextView) convertView.findViewById(R.id.tv_side_used);
			holder.tv_side_pasttime = (TextView) convertView.findViewById(R.id.tv_side_pasttime);

			// A new holder always has a null view, so one progress view is created and attached
			// per inflated row; recycled rows reuse it through the tag.
			if (holder.view == null) {
				holder.view = new SimpleProcessView(context, ConstantsUtil.density, 2);
			}


			holder.ll_side_processview.addView(holder.view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Remain and total must be numeric strings, or Float.parseFloat throws
		// NumberFormatException; a zero remainder skips the division entirely.
		if(Float.parseFloat(list_date.get(position).getRemain())==0){
			setPercent(0.0f);
			holder.view.setPercent(0.0f);
		}
		else {
			// Example: remain 30 and total 200 give f = 0.15.
			float f=Float.parseFloat(list_date.get(position).getRemain())/Float.parseFloat(list_date.get(position).getTotal());
			Log.i("f", f + "");
			if (f == 1.0f) {
				// a ratio that only rounds to 1 is shown as 99%
				if (Float.parseFloat(list_date.get(position).getRemain())==Float.parseFloat(list_date.get(position).getTotal())){
					setPercent(1.0f);
				holder.view.setPercent(1.0f);
			}else{
					holder.view.setPercent(0.99f);
					setPercent(0.99f);
				}
			} else if (f==0){
				setPercent(0.01f);
				holder.view.setPercent(0.01f);
			}
			else{
				setPercent(f);
				holder.view.setPercent(f);
			}
		}

		holder.tv_side_classify.setText(list_date.get(position).getTermName());
		if(list_date.get(position).getTermName().equals(flowName)){
			holder.tv_side_all.setVisibility(View.GONE);
		}else{
			holder.tv_side_all.setVisibility(View.VISIBLE);
			holder.tv_side_all.setText("总量："+list_date.get(position).getTotal()+""+list_date.get(position).getUnitName());
		}
		// percent holds the rounded value from setPercent above; with 0.13 this prints 13%
		// remaining and 87% used.
		holder.tv_side_surplus.setText("剩余："+list_date.get(position).getRemain() +list_date.get(position).getUnitName()+"/" + df.format(percent * 100) + "%");
		holder.tv_side_pasttime.setText(getDate(list_date.get(position).getEndTime()));
		holder.tv_side_used.setTextColor(context.getResources().getColor(R.color.base_blue));
		holder.tv_side_used.setText("已用：" + list_date.get(position).getUsed()+list_date.get(position).getUnitName()+ "/" + df.format((1 - percent) * 100) + "%");
		return convertView;
	}

	public final class ViewHolder {
		public TextView tv_side_used;
		public TextView tv_side_classify;
		public SimpleProcessView view;
		public TextView tv_side_surplus;
		public LinearLayout ll_side_processview;
		public TextView tv_side_all;
		public TextView tv_side_pasttime;
		public TextView tv_side_unit;
	}

	/**
	 * Last value accepted by setPercent, shared by all rows, so it only matches the row whose
	 * getView has just set it.
	 */
	float percent=0f;
	/**
	 * Formats with no decimals, rounding to a whole number, e.g. 13.0 prints as 13.
	 */
	DecimalFormat df = new DecimalFormat("###");

	/**
	 * Stores the percent rounded up to whole percents; values outside 0..1 are ignored.
	 */
	public void setPercent(float percent) {
		Log.i("percent",percent+"");
		if (percent >= 0f && percent <= 1f) {
			if (percent != 0f && percent != 1f) {
				// Example: 0.123 gives 123 tenths of a percent, the remainder 3 bumps it to 133,
				// dividing by 10 gives 13, stored as 0.13; an exact 0.12 gives 120 and stays 0.12.
				int percentTempi = (int) (percent * 1000f);
				Log.i("percentTempi",percentTempi+"");
				if (percentTempi % 10 != 0) {
					Log.i("percentTempi","is %");
					percentTempi = percentTempi + 10;
				}
				Log.i("percentTempi",percentTempi+"");
				percentTempi = percentTempi / 10;
				Log.i("percentTempi",percentTempi+"");
				float percentTempf = (float) percentTempi / 100f;
				Log.i("percentTemp",percentTempf+"");
				this.percent = percentTempf;
			} else {
				// 0 and 1 are stored unchanged.
				this.percent = percent;
			}
		}
	}

	/**
	 * Reads the first eight characters as year, month and day, e.g. "123456789" gives "1234-56-78"
	 * after the label; eight characters or fewer yield an empty string, and null throws.
	 */
	public String getDate(String str){
		String time="";
		if(str.length()>8) {
			time =  "失效日期："+str.substring(0, 4) + "-" + str.substring(4, 6) + "-" + str.substring(6, 8);
		}
		return time;
	}
}
