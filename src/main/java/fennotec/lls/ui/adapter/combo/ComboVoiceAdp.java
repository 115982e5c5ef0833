/*
 * Binds one item_mycombo_voice row per DetailComboModel. Each row shows the name, total, remaining
 * and used texts and a tip message. A progress bar is sized from the parsed total and filled to
 * the parsed remaining amount. Rows are inflated only when none is recycled, and their children
 * are cached in a ViewHolder stored as the view's tag so that reuse skips the lookups.
 */
package fennotec.lls.ui.adapter.combo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.combo.DetailComboModel;
import fennotec.lls.base.V;

public class ComboVoiceAdp extends BaseAdapter {

    private Context mContext;
    /**
     * Stored by reference and read on every call, so changes to it show only after the adapter is
     * notified.
     */
    private ArrayList<DetailComboModel> detailComboModels;

    public ComboVoiceAdp(Context mContext, ArrayList<DetailComboModel> detailComboModels) {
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
        // Uses the position as the id, so ids do not stay with items if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and searched for children; otherwise the tag already holds
        // the matching holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mycombo_voice, null);
            viewHolder = new ViewHolder();
            viewHolder.itv_mycombo_voice_1 = V.f(convertView, R.id.itv_mycombo_voice_1);
            viewHolder.itv_mycombo_voice_2 = V.f(convertView, R.id.itv_mycombo_voice_2);
            viewHolder.itv_mycombo_voice_3 = V.f(convertView, R.id.itv_mycombo_voice_3);
            viewHolder.itv_mycombo_voice_4 = V.f(convertView, R.id.itv_mycombo_voice_4);
            viewHolder.ipb_mycombo_voice_1 = V.f(convertView, R.id.ipb_mycombo_voice_1);
            viewHolder.tv_mycombo_voice_tips = V.f(convertView, R.id.tv_mycombo_voice_tips);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DetailComboModel comboModel = (DetailComboModel) getItem(position);
        viewHolder.itv_mycombo_voice_1.setText(comboModel.getTermName());
        viewHolder.itv_mycombo_voice_2.setText(comboModel.getTotal_3_0());
        viewHolder.itv_mycombo_voice_3.setText(comboModel.getRemain_3_0());
        viewHolder.itv_mycombo_voice_4.setText(comboModel.getUsed_3_0());
        // Both values are parsed as doubles and truncated toward zero, so "120.0" and "45.9" give
        // max 120 and progress 45. The max is set first because progress is clamped to the max in
        // effect. Non-numeric text throws NumberFormatException.
        viewHolder.ipb_mycombo_voice_1.setMax((int) Double.parseDouble(comboModel.getTotal()));
        viewHolder.ipb_mycombo_voice_1.setProgress((int) Double.parseDouble(comboModel.getRemain()));
        // All six views are rewritten on each bind, so recycled rows carry nothing over from an
        // earlier item.
        viewHolder.tv_mycombo_voice_tips.setText(comboModel.getMsg());
        return convertView;
    }

    public class ViewHolder {
        TextView itv_mycombo_voice_1;
        TextView itv_mycombo_voice_2;
        TextView itv_mycombo_voice_3;
        TextView itv_mycombo_voice_4;
        ProgressBar ipb_mycombo_voice_1;
        TextView tv_mycombo_voice_tips;
    }
}
