package fennotec.lls.ui.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.goodscenter.QueryShelfGoodsListRltGoodsDetail;
import fennotec.lls.util.SDKTools;

/**
 * The goods of one shelf in a grid: the picture and the price followed by its unit.
 */
public class OrderRightNewAdp extends BaseNewAdp {
    private Context mContext;
    private ArrayList<QueryShelfGoodsListRltGoodsDetail> goodsDetails;

    public OrderRightNewAdp(Context context, ArrayList<QueryShelfGoodsListRltGoodsDetail> goodsDetails) {
        this.mContext = context;
        this.goodsDetails = goodsDetails;
    }

    @Override
    public int getCount() {
        return goodsDetails != null ? goodsDetails.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return goodsDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_right_new, parent, false);
        }
        TextView tv_order = ViewHolder.get(convertView, R.id.tv_order);
        ImageView iv_order = ViewHolder.get(convertView, R.id.iv_order);
        QueryShelfGoodsListRltGoodsDetail goods = goodsDetails.get(position);
        SDKTools.showImagesToView(mContext, goods.getGoodsImg(), iv_order);
        tv_order.setText(goods.getGoodsPrice() + priceUnit(goods.getPriceType()));
        return convertView;
    }

    /**
     * C is yuan, I points and G gold coins; any other type gives no unit.
     */
    static String priceUnit(String priceType) {
        if ("C".equals(priceType)) {
            return "元";
        } else if ("I".equals(priceType)) {
            return "积分";
        } else if ("G".equals(priceType)) {
            return "金币";
        }
        return "";
    }
}
