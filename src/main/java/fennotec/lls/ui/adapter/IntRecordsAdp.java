package fennotec.lls.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.module.jyf.gold.IntRecordsEntity;

/**
 * Points records: the order date, what was exchanged and the points it cost.
 */
public class IntRecordsAdp extends BaseAdapter {
    private Context mContext;
    private ArrayList<IntRecordsEntity> list;

    public IntRecordsAdp(Context context, ArrayList<IntRecordsEntity> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_int_records, parent, false);
        }
        IntRecordsEntity entity = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_intrecords_date)).setText(entity.getOderDate());
        ((TextView) convertView.findViewById(R.id.tv_intrecords_name)).setText(entity.getSpecName());
        ((TextView) convertView.findViewById(R.id.tv_intrecords_integral)).setText(entity.getIntegral());
        return convertView;
    }
}
