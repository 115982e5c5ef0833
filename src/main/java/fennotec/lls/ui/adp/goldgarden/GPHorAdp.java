/*
 * Shows a horizontal strip of garden visitors, each drawn as a round avatar loaded from a URL with
 * an optional overlay chosen by the row's type. The adapter itself is the click listener on every
 * row root, and it forwards the clicked view and its tag to an external
 * OnRecyclerViewItemClickListener. The avatar has its own listener, which opens that visitor's
 * gold garden unless the row belongs to the current user.
 */
package fennotec.lls.ui.adp.goldgarden;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.V;
import fennotec.lls.bean.goldgarden.VisitListRltList;
import fennotec.lls.ui.aty.goldcenter.GoldParkAty;
import fennotec.lls.ui.wgt.CircleImageView1;
import fennotec.lls.util.SDKTools;

// 金币花园，所属花园界面，列表 adp
@NBSInstrumented
public class GPHorAdp extends RecyclerView.Adapter<GPHorAdp.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Read by position at bind time and again inside the avatar click handlers.
     */
    private ArrayList<VisitListRltList> rltLists;

    public GPHorAdp(Context context, ArrayList<VisitListRltList> rltLists) {
        mContext = context;
        this.rltLists = rltLists;
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * data is the clicked view's tag, passed on unchanged.
         */
        void onItemClick(View view, Object data);
    }

    /**
     * While this is null, row clicks are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gp_hor, parent, false);
        // A single listener serves all rows; it learns which row was clicked from the view passed
        // in.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SDKTools.showImagesToView(mContext, rltLists.get(position).getImgUrl(), holder.iiv_gp_hor);
        // Rows with an empty type get no overlay and no avatar click listener.
        holder.iv_gp_marktype.setVisibility(View.GONE);
        // Both overlays are reset here because holders are recycled, and a row may have shown the
        // other overlay before.
        holder.itv_gp_hor.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(rltLists.get(position).getType())) {
            // "C" shows the footprint overlay and "T" shows the fruit count. Both overlays are
            // hidden above before the matching one is shown.
            if (rltLists.get(position).getType().equals("C")) {
                // 显示脚印
                holder.iv_gp_marktype.setVisibility(View.VISIBLE);
                // Raised above the avatar so the overlay draws on top of it.
                holder.iv_gp_marktype.bringToFront();
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_foot, holder.iv_gp_marktype);
            } else if (rltLists.get(position).getType().equals("T")) {
                // 显示果实数量
                if (rltLists.get(position).getFruitNum() == null) {
                    // A missing fruit count is shown as 0.
                    holder.itv_gp_hor.setText("0");
                } else {
                    holder.itv_gp_hor.setText(rltLists.get(position).getFruitNum());
                }
                holder.itv_gp_hor.setVisibility(View.VISIBLE);
                holder.itv_gp_hor.bringToFront();
            }

            // 头像点击的时候
            holder.iiv_gp_hor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // IsMySelf "E" marks the user's own garden, and tapping it does nothing. The
                    // instrumentation exit still runs before returning, so each enter stays
                    // paired. Otherwise the handler opens that user's garden, passing an empty
                    // second argument and whether IsFriend is "E".
                    if ("E".equals(rltLists.get(position).getIsMySelf())) {
                        // 是我自己的花园
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // 点击头像时，进入对方的金币花园
                    GoldParkAty.startGoldParkAty(mContext, rltLists.get(position).getUserId(), "",
                            "E".equals(rltLists.get(position).getIsFriend()));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // Cleared so that a recycled holder does not keep an avatar listener from a row bound
            // earlier.
            holder.iiv_gp_hor.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return rltLists.size();
    }

    @Override
    public void onClick(View v) {
        // Enter and exit wrap the forwarding, so they stay paired even when no listener is set.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(v, v.getTag());
        NBSActionInstrumentation.onClickEventExit();
    }

    // 金币花园界面，列表 viewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView1 iiv_gp_hor;
        public TextView itv_gp_hor;
        public ImageView iv_gp_marktype;

        public ViewHolder(View view) {
            super(view);
            iiv_gp_hor = (CircleImageView1) V.f(view, R.id.iiv_gp_hor);
            itv_gp_hor = (TextView) V.f(view, R.id.itv_gp_hor);
            iv_gp_marktype = (ImageView) V.f(view, R.id.iv_gp_marktype);
        }
    }
}
