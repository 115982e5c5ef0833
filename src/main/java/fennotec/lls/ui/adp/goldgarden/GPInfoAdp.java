package fennotec.lls.ui.adp.goldgarden;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.goldgarden.ResourceKeyVisitDetailList;
import fennotec.lls.ui.adp.BaseNewAdp;

/**
 * The gold park's visit news: who did what, and how long ago.
 */
public class GPInfoAdp extends BaseNewAdp {
    private Context mContext;
    private ArrayList<ResourceKeyVisitDetailList> list;

    public GPInfoAdp(Context context, ArrayList<ResourceKeyVisitDetailList> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gp_info, parent, false);
        }
        TextView name = ViewHolder.get(convertView, R.id.tv_gp_info_name);
        TextView msg = ViewHolder.get(convertView, R.id.tv_gp_info_msg);
        TextView time = ViewHolder.get(convertView, R.id.tv_gp_info_time);
        ResourceKeyVisitDetailList detail = list.get(position);
        name.setText(detail.getNickName());
        msg.setText(detail.getMsgStr());
        time.setText(detail.getTimeDescribetion());
        return convertView;
    }
}
