/*
 * Adapts a list of DetailComboModel entries to rows inflated from item_mycombo_tele, one row per
 * entry. Each row gets the entry's name, three message strings and end time as text. A progress
 * bar is scaled by the total and filled to the remaining amount. Recycled rows carry a ViewHolder
 * in their tag, so getView looks up child views only for newly inflated rows and otherwise just
 * rebinds the text and progress values.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.V;
import fennotec.lls.bean.base.combo.DetailComboModel;

/**
 * 自定义通话适配器
 *
 */
public class ComboTeleAdp extends BaseAdapter {

    /**
     * Not copied; size and item lookups go straight to this list on every call.
     */
    private ArrayList<DetailComboModel> detailComboModels;
    private Context mContext;

    public ComboTeleAdp(Context mContext, ArrayList<DetailComboModel> detailComboModels) {
        this.mContext = mContext;
        this.detailComboModels = detailComboModels;
    }

    @Override
    public int getCount() {
        return detailComboModels.size();
    }

    @Override
    public Object getItem(int position) {
        return detailComboModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows its slot rather than its entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // A null parent here means the row's root layout_ attributes are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mycombo_tele, null);
            viewHolder = new ViewHolder();
            viewHolder.itv_mycombo_tele_1 = V.f(convertView, R.id.itv_mycombo_tele_1);
            viewHolder.itv_mycombo_tele_2 = V.f(convertView, R.id.itv_mycombo_tele_2);
            viewHolder.itv_mycombo_tele_3 = V.f(convertView, R.id.itv_mycombo_tele_3);
            viewHolder.itv_mycombo_tele_4 = V.f(convertView, R.id.itv_mycombo_tele_4);
            viewHolder.ipb_mycombo_tele_1 = V.f(convertView, R.id.ipb_mycombo_tele_1);
            viewHolder.tv_combo_tele_tips = V.f(convertView, R.id.tv_combo_tele_tips);
            // The tag is the only link back to the holder when the row is reused below.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The model's fields are all rebound on every call, so a recycled row shows nothing from
        // its previous entry.
        DetailComboModel comboModel = (DetailComboModel) getItem(position);
        viewHolder.itv_mycombo_tele_1.setText(comboModel.getTermName());
        viewHolder.itv_mycombo_tele_2.setText(comboModel.getTotalMsg());
        viewHolder.itv_mycombo_tele_3.setText(comboModel.getRemainMsg());
        viewHolder.itv_mycombo_tele_4.setText(comboModel.getUsedMsg());
        // Total and remainder are parsed as doubles and cut to int, so "120.6" and "45.2" give max
        // 120 and progress 45. A null or non-numeric string throws. Max is set before progress so
        // progress is not clamped to the old max.
        viewHolder.ipb_mycombo_tele_1.setMax((int) Double.parseDouble(comboModel.getTotal()));
        viewHolder.ipb_mycombo_tele_1.setProgress((int) Double.parseDouble(comboModel.getRemain()));
        viewHolder.tv_combo_tele_tips.setText(comboModel.getEndTime());
        return convertView;
    }

    /**
     * Child views of one row, filled once at inflation.
     */
    public class ViewHolder {
        TextView itv_mycombo_tele_1;
        TextView itv_mycombo_tele_2;
        TextView itv_mycombo_tele_3;
        TextView itv_mycombo_tele_4;
        TextView tv_combo_tele_tips;
        ProgressBar ipb_mycombo_tele_1;
    }

}
