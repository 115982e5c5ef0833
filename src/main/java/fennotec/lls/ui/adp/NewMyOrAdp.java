package fennotec.lls.ui.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.sociality.QueryMyOrderList;
import fennotec.lls.ui.fgm.Frag_MyOrder;

/**
 * The user's ordered packages: the package name and an unsubscribe button that goes to the
 * fragment's listener for that order.
 */
public class NewMyOrAdp extends BaseNewAdp {
    private Context mContext;
    private List<QueryMyOrderList> list;
    private Frag_MyOrder frag_myOrder;

    public NewMyOrAdp(Context context, List<QueryMyOrderList> list, Frag_MyOrder frag_myOrder) {
        this.mContext = context;
        this.list = list;
        this.frag_myOrder = frag_myOrder;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_newmyorder, parent, false);
        }
        TextView tv_postage = ViewHolder.get(convertView, R.id.tv_postage);
        TextView tv_Unsubscribe = ViewHolder.get(convertView, R.id.tv_Unsubscribe);
        QueryMyOrderList order = list.get(position);
        tv_postage.setText(order.getGoodsName());
        tv_Unsubscribe.setOnClickListener(frag_myOrder.onClickListener(order));
        return convertView;
    }
}
