/*
 * Shows each goods detail in the list as one image in a RecyclerView, drawn at a width and height
 * fixed when the adapter is built. onCreateViewHolder inflates a row and makes the adapter itself
 * the row's click listener. onBindViewHolder loads the image and stores the bound item as the
 * row's tag. onClick reads that tag back and passes it to the listener given to
 * setOnItemClickListener. The constructor keeps the caller's list reference, so later edits to
 * that list show once the caller notifies the adapter.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.V;
import fennotec.lls.bean.selfservice.QueryShelfAndSalesGoodsListRltGoodsDetail;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.SDKTools;

@NBSInstrumented
public class HmwfMainGoodsAdp extends RecyclerView.Adapter<HmwfMainGoodsAdp.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<QueryShelfAndSalesGoodsListRltGoodsDetail> list = null;
    private int position = -1;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Width and height are passed unchanged to SDKTools.showImagesAndSizeToView for every row, so
     * all items share one size.
     */
    private int goodsWidth;
    private int goodsHeight;

    public HmwfMainGoodsAdp(final Context context, final ArrayList<QueryShelfAndSalesGoodsListRltGoodsDetail> list,
                            int goodsWidth,
                            int goodsHeight) {
        this.mContext = context;
        this.list = list;
        this.goodsWidth = goodsWidth;
        this.goodsHeight = goodsHeight;

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_hmwf_main_goods, parent, false);
        // One listener, the adapter, serves every row, so onClick tells rows apart only by the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogUtils.e("goodsWidth: " + goodsWidth);
        LogUtils.e("goodsHeight: " + goodsHeight);
        SDKTools.showImagesAndSizeToView(mContext, list.get(position).getGoodsImg(), goodsWidth, goodsHeight, holder.iiv_wifigoods);
        // The tag is set again on every bind because a recycled row still carries its previous
        // item, and onClick casts this tag back to the goods type.
        holder.itemView.setTag(list.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null when the RecyclerView first asks for the count, or this call
        // throws.
        return list.size();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With no listener set, taps do nothing beyond the instrumentation enter and exit calls.
        if (mOnItemClickListener != null) {
            mOnItemClickListener
                    .onItemClick(v, (QueryShelfAndSalesGoodsListRltGoodsDetail) v.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * data is the goods item bound to the tapped row, passed as Object, so receivers cast it
         * to QueryShelfAndSalesGoodsListRltGoodsDetail.
         */
        void onItemClick(View view, Object data);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iiv_wifigoods;

        public ViewHolder(View itemView) {
            super(itemView);
            // The image view is resolved once when the holder is created and reused on every later
            // bind of this holder.
            iiv_wifigoods = (ImageView) V.f(itemView, R.id.iiv_wifigoods);
        }
    }

}
