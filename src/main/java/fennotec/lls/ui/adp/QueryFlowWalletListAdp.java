package fennotec.lls.ui.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.base.flowbag.QueryFlowWalletListEntity;

/**
 * Flow wallet records (sent or received): the other party's number, the time and the amount, on
 * alternating row colours. The list is held by reference, so pages appended to it show after
 * notifyDataSetChanged.
 */
public class QueryFlowWalletListAdp extends BaseNewAdp {
    private Context mContext;
    private List<QueryFlowWalletListEntity> list;

    public QueryFlowWalletListAdp(Context context, List<QueryFlowWalletListEntity> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fb_detail, parent, false);
        }
        RelativeLayout root = ViewHolder.get(convertView, R.id.item_fb_detailrl);
        TextView accNbr = ViewHolder.get(convertView, R.id.tv_fb_detailaccNbr);
        TextView time = ViewHolder.get(convertView, R.id.tv_fb_detailtime);
        TextView num = ViewHolder.get(convertView, R.id.tv_fb_detailnum);
        QueryFlowWalletListEntity entity = list.get(position);
        root.setBackgroundColor(mContext.getResources().getColor(
                position % 2 == 0 ? R.color.gl_item_orange6 : R.color.white));
        accNbr.setText(entity.getAccNbr());
        time.setText(entity.getTime());
        num.setText(entity.getFlowNum());
        return convertView;
    }
}
