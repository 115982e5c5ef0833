/*
 * Shows the gold coin history as a date-grouped timeline in a RecyclerView, with one row per
 * record and no extra trailing row. getItemCount is exactly the list size, and getItemViewType
 * leaves every position at view type 0, so onCreateViewHolder always builds the item layout.
 * onBindViewHolder shows a date header where the creation time changes. It styles the amount by
 * whether the record adds or removes gold.
 */
package fennotec.lls.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.module.jyf.gold.GoldDetailListEntity;
import fennotec.lls.base.V;

/**
 * 金币明细Adp
 */

public class GoldListAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so its current size is the row count.
     */
    private ArrayList<GoldDetailListEntity> list;
    /**
     * Only read by isShowFooter; the row count here does not depend on it.
     */
    private boolean mShowFooter = true;

    public GoldListAdp(Context context, ArrayList<GoldDetailListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The view type is ignored, since every row uses this one layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goldlist, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Groups rows by creation time the same way as the exchange list: with times A, A, B the
     * header shows for rows 0 and 2 and hides for row 1. Both branches set visibility because
     * holders are recycled.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ViewHolder) holder).line.getLayoutParams();
            if (position == 0) {
                //时间分组 设置
                ((ViewHolder) holder).date.setText(list.get(position).getCreateTime());
                ((ViewHolder) holder).rl_top.setVisibility(View.VISIBLE);

            } else {
                // Creation times from position 1 on must be non-null, or equals throws here.
                if (list.get(position).getCreateTime().equals(list.get(position - 1).getCreateTime())) {
                    ((ViewHolder) holder).rl_top.setVisibility(View.GONE);

                } else {
                    ((ViewHolder) holder).date.setText(list.get(position).getCreateTime());
                    ((ViewHolder) holder).rl_top.setVisibility(View.VISIBLE);
                }
            }
            ((ViewHolder) holder).gold.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).content.setText(list.get(position).getDescription());

            // PLUS gives white text on the yellow background and MINUS gives gray text on the gray
            // one; a gold number of 20 shows as +20金币 or -20金币. Any other action type leaves the
            // amount text, colors and background as the recycled holder last had them. A null
            // action type throws.
            if (list.get(position).getActionType().equals("PLUS")) {
                ((ViewHolder) holder).gold.setText("+" + list.get(position).getGoldNum() + "金币");
                ((ViewHolder) holder).gold.setTextColor(Color.WHITE);
                ((ViewHolder) holder).content.setTextColor(Color.WHITE);
                ((ViewHolder) holder).rl_content.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.timeline_content_yellowbg));
            } else if (list.get(position).getActionType().equals("MINUS")) {
                ((ViewHolder) holder).gold.setText("-" + list.get(position).getGoldNum() + "金币");
                ((ViewHolder) holder).gold.setTextColor(context.getResources().getColor(R.color.gray_text_color));
                ((ViewHolder) holder).content.setTextColor(context.getResources().getColor(R.color.gray_text_color));
                ((ViewHolder) holder).rl_content.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.timeline_content_garybg));
            }
        }
    }


    public boolean isShowFooter() {
        return mShowFooter;
    }

    @Override
    public int getItemCount() {
        // No footer position is added here, unlike the exchange list.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View line;
        TextView content, date;
        ImageView imageView;
        RelativeLayout title, rl_top;
        RelativeLayout rl_content;
        TextView gold;

        public ViewHolder(View view) {
            super(view);
            line = V.f(view, R.id.v_goldlist_line);
            date = V.f(view, R.id.tv_goldlist_time);
            content = V.f(view, R.id.tv_goldlist_content);
            imageView = V.f(view, R.id.image);
            rl_top = V.f(view, R.id.rl_title);
            gold = V.f(view, R.id.tv_gold);
            rl_content = V.f(view, R.id.rl_goldlist_content);
        }
    }


    public class FooterViewHolder extends RecyclerView.ViewHolder {


        public FooterViewHolder(View view) {
            super(view);

        }
    }
    @Override
    public int getItemViewType(int position) {
        // The default implementation returns 0, which equals TYPE_ITEM, for every position.
        return super.getItemViewType(position);
    }
}
