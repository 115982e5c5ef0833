package fennotec.lls.ui.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.goodscenter.QueryShelfGoodsListRltShelfList;

/**
 * The shelves of the order screen's left column, one name a row; the current shelf is marked.
 */
public class OrderLeftAdp extends BaseNewAdp {
    private Context mContext;
    private ArrayList<QueryShelfGoodsListRltShelfList> list;
    private int currentItem = 0;

    public OrderLeftAdp(Context context, ArrayList<QueryShelfGoodsListRltShelfList> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_left, parent, false);
        }
        TextView name = ViewHolder.get(convertView, R.id.tv_order_left_name);
        View mark = ViewHolder.get(convertView, R.id.v_order_left_mark);
        name.setText(list.get(position).getShelfName());
        markCurrent(mContext, convertView, name, mark, position == currentItem);
        return convertView;
    }

    /**
     * The current row is white with blue text and a side mark; the others are grey.
     */
    public static void markCurrent(Context context, View row, TextView name, View mark, boolean current) {
        row.setBackgroundColor(context.getResources().getColor(current ? R.color.white : R.color.gray_back));
        name.setTextColor(context.getResources().getColor(current ? R.color.base_blue : R.color.text_gray));
        mark.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
    }
}
