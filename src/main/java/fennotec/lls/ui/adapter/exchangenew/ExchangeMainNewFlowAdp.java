/*
 * RecyclerView adapter that turns each IntegralListEntity into an item_exchanagenew cell with a
 * top description, an image loaded asynchronously from the entity's URL, and a bottom price text.
 * Every position reports the same view type, so each holder is the inner ViewHolder. The
 * ViewHolder wires clicks on a cell's container and on its bottom text to an optional
 * OnItemClickListener that the caller sets, passing the holder's position.
 */
package fennotec.lls.ui.adapter.exchangenew;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.exchangenew.IntegralListEntity;
import fennotec.lls.base.V;

public class ExchangeMainNewFlowAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<IntegralListEntity> entities;

    private boolean mShowFooter = true;

    /**
     * Optional; while it is null, clicks on a cell do nothing.
     */
    private OnItemClickListener itemClickListener;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ExchangeMainNewFlowAdp(Context context, ArrayList<IntegralListEntity> flowDetailsEntities) {
        this.context = context;
        // Kept by reference; getItemCount reads its size on each layout pass.
        entities = flowDetailsEntities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the XML layout params resolve
        // against the RecyclerView, which does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchanagenew, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Always true here because onCreateViewHolder builds only this holder type.
        if (holder instanceof ViewHolder) {
            ((ViewHolder)holder).ll_item_exchangenew.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).itv_exchangenew_top.setText(entities.get(position).getUnitDescribe());
            // The image is fetched asynchronously by Universal Image Loader from the entity's URL
            // into the middle image view.
            ImageLoader.getInstance().displayImage(entities.get(position).getGoodsImg(), ((ViewHolder) holder).iiv_exchangenew_mid);
            ((ViewHolder) holder).itv_exchangenew_bottom.setText(entities.get(position).getPriceDescribe());
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the base, which returns 0 for every position, so the viewType given to
        // onCreateViewHolder never varies.
        return super.getItemViewType(position);
    }

    @NBSInstrumented
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        LinearLayout ll_item_exchangenew;
        TextView itv_exchangenew_top;
        ImageView iiv_exchangenew_mid;
        TextView itv_exchangenew_bottom;

        public ViewHolder(View view) {
            super(view);
            ll_item_exchangenew = V.f(view, R.id.ll_item_exchangenew);
            itv_exchangenew_top = V.f(view, R.id.itv_exchangenew_top);
            iiv_exchangenew_mid = V.f(view, R.id.iiv_exchangenew_mid);
            itv_exchangenew_bottom = V.f(view, R.id.itv_exchangenew_bottom);

            // Both the container and the bottom text report clicks, and the listener receives the
            // tapped view, so it can tell the two apart.
            ll_item_exchangenew.setOnClickListener(this);
            itv_exchangenew_bottom.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The enter and exit calls bracket the callback for the NetworkBench instrumentation
            // and must stay paired around it.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (itemClickListener != null) {
                // Passes the holder's current position, which the caller uses to index its own
                // list.
                itemClickListener.onItemClick(v, getPosition());
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
