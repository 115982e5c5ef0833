/*
 * Lists home-page activity entries in a RecyclerView, each row showing a title from getMenuName, a
 * description and an icon that SDKTools loads. Clicks follow one pattern: the adapter listens on
 * every row, each bind stores the row's GetHomeActivityList as the view tag, and onClick forwards
 * that tag to the listener from setOnItemClickListener. The constructor keeps the caller's list
 * reference, so changes appear after the caller notifies the adapter.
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
import fennotec.lls.bean.selfservice.GetHomeActivityList;
import fennotec.lls.util.SDKTools;

@NBSInstrumented
public class HomePageActAdp extends RecyclerView.Adapter<HomePageActAdp.ViewHolder> implements View.OnClickListener {

    private ArrayList<GetHomeActivityList> list = null;
    private int position = -1;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context mContext;

    /**
     * Takes the list first and the context second, and the list must be non-null before
     * getItemCount is called.
     */
    public HomePageActAdp(ArrayList<GetHomeActivityList> adlists, Context mContext) {
        list = adlists;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homepagenew_activity, parent, false);
        // Every row shares this adapter as its click listener, and the row's item is found through
        // the tag, not the view itself.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.rtv_actTitle.setText(list.get(position).getMenuName());
        holder.rtv_actDesc.setText(list.get(position).getMenuDescrible());
        SDKTools.showImagesToView(mContext, list.get(position).getMenuIcon(), holder.riv_actIcon);
        // The tag is replaced on each bind so that a recycled row reports the item it now shows,
        // not the one it showed before.
        holder.itemView.setTag(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps are ignored when no listener has been set.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (GetHomeActivityList) v.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * data is the GetHomeActivityList bound to the tapped row, passed as Object.
         */
        void onItemClick(View view, Object data);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rll_homepage_act;
        public TextView rtv_actTitle;
        public TextView rtv_actDesc;
        public ImageView riv_actIcon;

        /**
         * The row's views are resolved once here and reused each time this holder is bound.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rll_homepage_act = (LinearLayout) V.f(itemView, R.id.rll_homepage_act);
            rtv_actTitle = (TextView) V.f(itemView, R.id.rtv_actTitle);
            rtv_actDesc = (TextView) V.f(itemView, R.id.rtv_actDesc);
            riv_actIcon = (ImageView) V.f(itemView, R.id.riv_actIcon);
        }
    }
}
