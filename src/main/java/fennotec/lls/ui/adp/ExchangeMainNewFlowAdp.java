/*
 * Shows goods details in a RecyclerView, one item_exchanagenew row per entry: the unit description
 * on top, the goods image in the middle and the goods description below. Taps on the row container
 * or the bottom text go to one listener set through setOnItemClickListener, which receives the
 * tapped view and the holder's position. Until a listener is set, taps do nothing. Every position
 * uses the default view type, so one holder class serves all rows.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.V;
import fennotec.lls.bean.selfservice.QueryShelfAndSalesGoodsListRltGoodsDetail;
import fennotec.lls.util.SDKTools;

public class ExchangeMainNewFlowAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private boolean mShowFooter = true;

    private Context context;
    private OnItemClickListener itemClickListener;
    private ArrayList<QueryShelfAndSalesGoodsListRltGoodsDetail> goodsDetails;

    /**
     * The list reference is stored as given, not copied, and must not be null because getItemCount
     * reads its size.
     */
    public ExchangeMainNewFlowAdp(Context context, ArrayList<QueryShelfAndSalesGoodsListRltGoodsDetail> goodsDetails) {
        this.context = context;
        this.goodsDetails = goodsDetails;

    }

    public void setOnItemClickListener(OnItemClickListener m) {
        this.itemClickListener = m;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_exchanagenew, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The container is made visible on every bind, so a reused holder shows its row
            // whatever state it was last left in.
            viewHolder.ll_item_exchangenew.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).itv_exchangenew_top.setText(goodsDetails.get(position).getUnitDescription());
            //图片加载
            SDKTools.showImagesToView(context, goodsDetails.get(position).getGoodsImg(), ((ViewHolder) holder).iiv_exchangenew_mid);
            ((ViewHolder) holder).itv_exchangenew_bottom.setText(goodsDetails.get(position).getGoodsDescription());

        }
    }

    @Override
    public int getItemCount() {
        return goodsDetails.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type 0 for every position, which matches onCreateViewHolder ignoring
        // viewType and always building the same holder.
        return super.getItemViewType(position);
    }

    @NBSInstrumented
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_item_exchangenew;
        TextView itv_exchangenew_top;
        ImageView iiv_exchangenew_mid;
        TextView itv_exchangenew_bottom;


        public ViewHolder(View view) {
            super(view);
            ll_item_exchangenew = (LinearLayout) V.f(view, R.id.ll_item_exchangenew);
            itv_exchangenew_top = (TextView) V.f(view, R.id.itv_exchangenew_top);
            iiv_exchangenew_mid = (ImageView) V.f(view, R.id.iiv_exchangenew_mid);
            itv_exchangenew_bottom = (TextView) V.f(view, R.id.itv_exchangenew_bottom);
            // The same handler is attached to the container and to the bottom text, so a tap on
            // either reports the same position.
            ll_item_exchangenew.setOnClickListener(this);
            itv_exchangenew_bottom.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The NetworkBench agent's enter and exit calls wrap the listener call, so the traced
            // click covers it.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (null != itemClickListener) {
                // The position is read from the holder at tap time, so it follows the row the
                // holder currently shows rather than the one it was first bound to.
                itemClickListener.onItemClick(view, getPosition());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
