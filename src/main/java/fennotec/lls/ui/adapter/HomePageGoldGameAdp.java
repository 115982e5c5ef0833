/*
 * Lists home-page gold games, each as a title, description and icon, and reports a tapped row's
 * entity to a listener. Every row view gets this adapter as its click listener when it is created.
 * onBindViewHolder puts the row's HomeMainGoldGameEntity in the view's tag, and onClick casts the
 * tag back before calling the listener registered with setOnItemClickListener. Taps with no
 * listener set do nothing.
 */
package fennotec.lls.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.module.jyf.homepage.HomeMainGoldGameEntity;
import fennotec.lls.base.V;

@NBSInstrumented
public class HomePageGoldGameAdp extends RecyclerView.Adapter<HomePageGoldGameAdp.ViewHolder> implements View.OnClickListener {
    /**
     * Held by reference; getItemCount reads its current size.
     */
    private ArrayList<HomeMainGoldGameEntity> list = null;
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public HomePageGoldGameAdp(ArrayList<HomeMainGoldGameEntity> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Object data);
    }

    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homepagenew_goldgame, parent, false);
        // Attached when the view is created, so recycled rows need no new listener; the tag set on
        // each bind keeps taps pointing at the current game.
        view.setOnClickListener(this);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_gameTitle.setText(list.get(position).getGameTitle());
        holder.tv_gameDesc.setText(list.get(position).getGameDesc());
        // The shared ImageLoader loads the game icon from its URL into the row.
        ImageLoader.getInstance().displayImage(list.get(position).getGameIcon(), holder.iv_gameIcon);
        //将数据保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(list.get(position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The cast below relies on onBindViewHolder tagging every row with a
        // HomeMainGoldGameEntity.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(HomeMainGoldGameEntity)v.getTag());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_gameTitle;
        public TextView tv_gameDesc;
        public ImageView iv_gameIcon;

        public ViewHolder(View view) {
            super(view);
            tv_gameTitle = (TextView) V.f(view, R.id.tv_gameTitle);
            tv_gameDesc = (TextView) V.f(view, R.id.tv_gameDesc);
            // The icon is found by iv_actIcon1, so item_homepagenew_goldgame must hold an
            // ImageView with that id.
            iv_gameIcon = (ImageView) V.f(view, R.id.iv_actIcon1);
        }
    }
}
