/*
 * Binds a list of DetailComboModel entries to rows inflated from item_mycombo_flow. Each row shows
 * a name, three message texts, an end time, and a progress bar whose maximum comes from the total
 * and whose progress comes from the remaining amount. getView reuses recycled rows through a
 * ViewHolder stored as the view's tag, so id lookups run only when a row is first inflated. The
 * model's included flag picks one of two looks, each setting the icon, progress drawable, text
 * colour and tips visibility.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.V;
import fennotec.lls.bean.base.combo.DetailComboModel;

/**
 * 自定义流量适配器
 * 
 */
public class ComboFlowAdp extends BaseAdapter {
	
	/**
	 * Kept by reference and read on every getCount and getItem call, so later edits to this list
	 * are what the adapter reports.
	 */
	private ArrayList<DetailComboModel> comboModels;
	private Context mContext;
	
	public ComboFlowAdp(Context mContext, ArrayList<DetailComboModel> comboModels) {
		this.mContext = mContext;
		this.comboModels = comboModels;
	}
 
	@Override
	public int getCount() {
		return comboModels.size();
	}

	@Override
	public Object getItem(int position) {
		return comboModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// With a null parent the root element's layout_ attributes are not applied to the
			// inflated row.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mycombo_flow, null);
			viewHolder = new ViewHolder();
			viewHolder.iiv_mycombo_flow = V.f(convertView,R.id.iiv_mycombo_flow);
			viewHolder.itv_mycombo_flow_1 = V.f(convertView,R.id.itv_mycombo_flow_1);
			viewHolder.itv_mycombo_flow_2 = V.f(convertView,R.id.itv_mycombo_flow_2);
			viewHolder.itv_mycombo_flow_3 = V.f(convertView,R.id.itv_mycombo_flow_3);
			viewHolder.itv_mycombo_flow_4 = V.f(convertView,R.id.itv_mycombo_flow_4);
			viewHolder.ipb_mycombo_flow_1 = V.f(convertView,R.id.ipb_mycombo_flow_1);
			viewHolder.itv_mycombo_flow_tips = V.f(convertView,R.id.itv_mycombo_flow_tips);
			viewHolder.tv_mycombo_flow_tips = V.f(convertView,R.id.tv_mycombo_flow_tips);
			// The holder rides on the row as its tag, so the else branch below can find the same
			// child views again when the row is recycled.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DetailComboModel comboModel = (DetailComboModel) getItem(position);
		// A null flag throws here. Each branch sets the same four properties, so a recycled row
		// never keeps the icon, drawable, colour or tips visibility of the row it showed before.
		if (comboModel.getIncludedFlag().equals("1")) {
			viewHolder.itv_mycombo_flow_tips.setVisibility(View.VISIBLE);
			viewHolder.iiv_mycombo_flow.setImageResource(R.mipmap.iv_combo_flow);
			viewHolder.ipb_mycombo_flow_1.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.pb_style_2));
			viewHolder.itv_mycombo_flow_3.setTextColor(ContextCompat.getColor(mContext, R.color.C00EEAA));
		} else {
			viewHolder.iiv_mycombo_flow.setImageResource(R.mipmap.iv_combo_flow_local);
			viewHolder.ipb_mycombo_flow_1.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.pb_style_1));
			viewHolder.itv_mycombo_flow_tips.setVisibility(View.INVISIBLE);
			viewHolder.itv_mycombo_flow_3.setTextColor(ContextCompat.getColor(mContext,R.color.base_blue));
		}
		// The strings are parsed as doubles and truncated toward zero, so a total of "1024.9" and
		// a remainder of "300.5" give max 1024 and progress 300. A null or non-numeric string
		// throws. Max is set first because progress is clamped to the current max.
		viewHolder.ipb_mycombo_flow_1.setMax((int) Double.parseDouble(comboModel.getTotal()));
		viewHolder.ipb_mycombo_flow_1.setProgress((int) Double.parseDouble(comboModel.getRemain()));
		viewHolder.itv_mycombo_flow_1.setText(comboModel.getTermName());
		viewHolder.itv_mycombo_flow_2.setText(comboModel.getTotalMsg());
		viewHolder.itv_mycombo_flow_3.setText(comboModel.getRemainMsg());
		viewHolder.itv_mycombo_flow_4.setText(comboModel.getUsedMsg());
		viewHolder.tv_mycombo_flow_tips.setText(comboModel.getEndTime());
		return convertView;
	}

	/**
	 * Caches the row's child views so repeated binding skips view lookups.
	 */
	public class ViewHolder {
		TextView tv_mycombo_flow_tips;
		TextView itv_mycombo_flow_1;
		TextView itv_mycombo_flow_2;
		TextView itv_mycombo_flow_3;
		TextView itv_mycombo_flow_4;
		TextView itv_mycombo_flow_tips;
		ProgressBar ipb_mycombo_flow_1;
		ImageView iiv_mycombo_flow;
	}

}
