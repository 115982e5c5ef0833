package fennotec.lls.ui.adp.selfservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.selfservice.MyComboItem;
import fennotec.lls.ui.adp.BaseNewAdp;

/**
 * The user's main offers: the name, the description, and the start date and phone lines, each
 * shown as "label：value" and hidden when the offer has none.
 */
public class MyComboAdp extends BaseNewAdp {
    private Context mContext;
    private List<MyComboItem> list;

    public MyComboAdp(Context context, List<MyComboItem> list) {
        this.mContext = context;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_combo, parent, false);
        }
        TextView name = ViewHolder.get(convertView, R.id.tv_my_combo_name);
        TextView desc = ViewHolder.get(convertView, R.id.tv_my_combo_desc);
        TextView startDate = ViewHolder.get(convertView, R.id.tv_my_combo_start);
        TextView phone = ViewHolder.get(convertView, R.id.tv_my_combo_phone);
        MyComboItem item = list.get(position);
        name.setText(item.getOfferName());
        desc.setText(item.getOfferDesc());
        MyComboItem.StartDateBean start = item.getStartDate();
        showLine(startDate, start == null ? null : start.getBuninessKey(), start == null ? null : start.getBuninessValue());
        MyComboItem.OfferPhoneBean offerPhone = item.getOfferPhone();
        showLine(phone, offerPhone == null ? null : offerPhone.getBuninessKey(), offerPhone == null ? null : offerPhone.getBuninessValue());
        return convertView;
    }

    static void showLine(TextView view, String key, String value) {
        if (value == null || value.length() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(key == null ? value : key + "：" + value);
        }
    }
}
