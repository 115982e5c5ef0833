/*
 * Supplies one list row per DetailComboModel: getView inflates item_mycombo_flow only when no
 * recycled view is passed in, keeps its children in a ViewHolder stored as the view's tag, then
 * fills in the name, total, remaining and used texts, a tip message and a progress bar. The
 * included flag switches the row between two styles. The bar's maximum and progress come from
 * parsing the raw total and remaining strings.
 */
package fennotec.lls.ui.adapter.combo;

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

import fennotec.lls.bean.base.combo.DetailComboModel;
import fennotec.lls.base.V;

public class ComboFlowAdp extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so its size is the row count and positions index straight
     * into it; a caller that changes it must notify the adapter itself.
     */
    private ArrayList<DetailComboModel> comboModels;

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
        // Ids are simply positions, so an id does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, and only then are the layout inflated
        // and the children looked up; the holder saved in the tag lets later reuse skip both
        // steps.
        if (convertView == null) {
            // Inflated without a parent, so the root's layout_ attributes from the XML are not
            // applied and the list supplies default layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mycombo_flow, null);
            viewHolder = new ViewHolder();
            viewHolder.iiv_mycombo_flow = V.f(convertView, R.id.iiv_mycombo_flow);
            viewHolder.itv_mycombo_flow_1 = V.f(convertView, R.id.itv_mycombo_flow_1);
            viewHolder.itv_mycombo_flow_2 = V.f(convertView, R.id.itv_mycombo_flow_2);
            viewHolder.itv_mycombo_flow_3 = V.f(convertView, R.id.itv_mycombo_flow_3);
            viewHolder.itv_mycombo_flow_4 = V.f(convertView, R.id.itv_mycombo_flow_4);
            viewHolder.ipb_mycombo_flow_1 = V.f(convertView, R.id.ipb_mycombo_flow_1);
            viewHolder.itv_mycombo_flow_tips = V.f(convertView, R.id.itv_mycombo_flow_tips);
            viewHolder.tv_mycombo_flow_tips = V.f(convertView, R.id.tv_mycombo_flow_tips);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DetailComboModel comboModel = (DetailComboModel) getItem(position);
        // Only the exact string "1" selects the in-package style; every other value takes the else
        // branch.
        if (comboModel.getIncludedFlag().equals("1")) {//表示流量 包内
            // Both branches set the same four properties (tip visibility, icon, bar drawable,
            // remaining-text colour); a recycled row would otherwise keep the previous item's
            // style.
            viewHolder.itv_mycombo_flow_tips.setVisibility(View.VISIBLE);
            viewHolder.iiv_mycombo_flow.setImageResource(R.mipmap.iv_combo_flow);
            viewHolder.ipb_mycombo_flow_1.setProgressDrawable(ContextCompat.getDrawable(mContext,R.drawable.pb_style_2));
            viewHolder.itv_mycombo_flow_3.setTextColor(ContextCompat.getColor(mContext, R.color.C00EEAA));
        } else {
            viewHolder.iiv_mycombo_flow.setImageResource(R.mipmap.iv_combo_flow_local);
            viewHolder.ipb_mycombo_flow_1.setProgressDrawable(ContextCompat.getDrawable(mContext,R.drawable.pb_style_1));
            // INVISIBLE rather than GONE keeps the tip's space, so rows of both styles keep the
            // same layout.
            viewHolder.itv_mycombo_flow_tips.setVisibility(View.INVISIBLE);
            viewHolder.itv_mycombo_flow_3.setTextColor(ContextCompat.getColor(mContext, R.color.base_blue));
        }

        // Values are parsed as doubles and truncated toward zero, so a total of "10.9" gives max
        // 10 and a remain of "3.6" gives progress 3. A string that is not numeric makes
        // parseDouble throw NumberFormatException out of getView. The max is set before the
        // progress because ProgressBar clamps progress to the max in effect.
        viewHolder.ipb_mycombo_flow_1.setMax((int) Double.parseDouble(comboModel.getTotal()));
        viewHolder.ipb_mycombo_flow_1.setProgress((int) Double.parseDouble(comboModel.getRemain()));
        viewHolder.itv_mycombo_flow_1.setText(comboModel.getTermName());
        // The texts show the _3_0 getters' strings as returned, while the bar uses the raw total
        // and remain values.
        viewHolder.itv_mycombo_flow_2.setText(comboModel.getTotal_3_0());
        viewHolder.itv_mycombo_flow_3.setText(comboModel.getRemain_3_0());
        viewHolder.itv_mycombo_flow_4.setText(comboModel.getUsed_3_0());
        viewHolder.tv_mycombo_flow_tips.setText(comboModel.getMsg());
        return convertView;
    }

    public class ViewHolder {
        ImageView iiv_mycombo_flow;
        TextView itv_mycombo_flow_1;
        TextView itv_mycombo_flow_2;
        TextView itv_mycombo_flow_3;
        TextView itv_mycombo_flow_4;
        TextView itv_mycombo_flow_tips;
        TextView tv_mycombo_flow_tips;
        ProgressBar ipb_mycombo_flow_1;
    }
}
