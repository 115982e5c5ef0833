/*
 * Lists home-page activities, each as a title, description and icon, and reports taps on a row
 * along with that row's entity. The adapter registers itself as the click listener of every row
 * view when the view is created. onBindViewHolder stores the row's entity in the view's tag, and
 * onClick reads the tag back and passes it to the listener set through setOnItemClickListener.
 * Without a listener, taps are ignored.
 */
package fennotec.lls.ui.adapter;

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

import fennotec.lls.module.jyf.homepage.HomeMainActInfoEntity;
import fennotec.lls.base.V;

@NBSInstrumented
public class HomePageActAdp extends RecyclerView.Adapter<HomePageActAdp.ViewHolder> implements View.OnClickListener {
    private ArrayList<HomeMainActInfoEntity> list = null;
    private Context mContext;
    private int position = -1;
    /**
     * Stays null until setOnItemClickListener is called; onClick checks it on every tap.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public HomePageActAdp(ArrayList<HomeMainActInfoEntity> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        /**
         * data is the HomeMainActInfoEntity bound to the tapped row.
         */
        void onItemClick(View view, Object data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homepagenew_activity, parent, false);
        // Set once per created view, not per bind. Recycled views keep this listener, and the tag
        // refreshed in onBindViewHolder decides which entity a tap reports.
        view.setOnClickListener(this);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.rtv_actTitle.setText(list.get(position).getActTitle());
        holder.rtv_actDesc.setText(list.get(position).getActDesc());
        // The icon URL is handed to the shared ImageLoader instance, which fills the row's image
        // view.
        ImageLoader.getInstance().displayImage(list.get(position).getActIcon(), holder.riv_actIcon);
        //将数据保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(list.get(position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // The tracing enter and exit calls bracket the listener callback for the instrumentation
        // agent.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(HomeMainActInfoEntity)v.getTag());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView riv_actIcon;
        public LinearLayout rll_homepage_act;
        public TextView rtv_actTitle;
        public TextView rtv_actDesc;

        public ViewHolder(View view) {
            super(view);
            rll_homepage_act = (LinearLayout) V.f(view, R.id.rll_homepage_act);
            rtv_actTitle = (TextView) V.f(view, R.id.rtv_actTitle);
            rtv_actDesc = (TextView) V.f(view, R.id.rtv_actDesc);
            riv_actIcon = (ImageView) V.f(view, R.id.riv_actIcon);
        }
    }
}
