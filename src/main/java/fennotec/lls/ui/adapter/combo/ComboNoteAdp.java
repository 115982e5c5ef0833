/*
 * Binds one item_mycombo_note row per DetailComboModel: name, total, remaining and used texts, a
 * tip message, and a progress bar whose maximum and progress are the parsed total and remaining
 * values. It does not switch styles. The layout is inflated only for rows that are not recycled,
 * and their child views are cached in a ViewHolder kept in the row's tag.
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

public class ComboNoteAdp extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference, so its size is the row count and positions index into it directly.
     */
    private ArrayList<DetailComboModel> detailComboModels;

    public ComboNoteAdp(Context mContext, ArrayList<DetailComboModel> detailComboModels) {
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
        // The id is just the position, so it stays stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and child lookup happen only for a new row; a recycled row recovers its holder
        // from the tag and is then fully rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mycombo_note, null);
            viewHolder = new ViewHolder();
            viewHolder.itv_mycombo_note_1 = V.f(convertView, R.id.itv_mycombo_note_1);
            viewHolder.itv_mycombo_note_2 = V.f(convertView, R.id.itv_mycombo_note_2);
            viewHolder.itv_mycombo_note_3 = V.f(convertView, R.id.itv_mycombo_note_3);
            viewHolder.itv_mycombo_note_4 = V.f(convertView, R.id.itv_mycombo_note_4);
            viewHolder.ipb_mycombo_note_1 = V.f(convertView, R.id.ipb_mycombo_note_1);
            viewHolder.tv_combo_note_tips = V.f(convertView, R.id.tv_combo_note_tips);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DetailComboModel comboModel = (DetailComboModel) getItem(position);
        viewHolder.itv_mycombo_note_1.setText(comboModel.getTermName());
        viewHolder.itv_mycombo_note_2.setText(comboModel.getTotal_3_0());
        viewHolder.itv_mycombo_note_3.setText(comboModel.getRemain_3_0());
        viewHolder.itv_mycombo_note_4.setText(comboModel.getUsed_3_0());

        // The casts truncate, so a total of "250.0" and a remain of "87.5" give max 250 and
        // progress 87. Text that is not numeric throws NumberFormatException out of getView. Max
        // comes first because ProgressBar clamps progress to the current max.
        viewHolder.ipb_mycombo_note_1.setMax((int) Double.parseDouble(comboModel.getTotal()));
        viewHolder.ipb_mycombo_note_1.setProgress((int)Double.parseDouble(comboModel.getRemain()));
        // Every field is set on each bind, so a recycled row shows nothing left over from its
        // previous item.
        viewHolder.tv_combo_note_tips.setText(comboModel.getMsg());
        return convertView;
    }

    public class ViewHolder {
        TextView itv_mycombo_note_1;
        TextView itv_mycombo_note_2;
        TextView itv_mycombo_note_3;
        TextView itv_mycombo_note_4;
        ProgressBar ipb_mycombo_note_1;
        TextView tv_combo_note_tips;
    }
}
