/*
 * Shows exchange records as a date-grouped timeline in a RecyclerView, followed by one trailing
 * row. getItemCount adds that row while mShowFooter is true, and it is true from construction
 * because no method here changes it. getItemViewType gives the trailing position the loading
 * footer or the no-more view according to BOOL_NO_MORE. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills only data rows. Callers flip BOOL_NO_MORE through
 * setBOOL_NO_MORE and then notify the adapter so the trailing row is rebuilt with its new type.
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

import fennotec.lls.module.jyf.gold.FlowExchangeListEntity;
import fennotec.lls.base.V;

/**
 * 兑换记录Adp
 */

public class GoldExchangeAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType. The last position is TYPE_NOMORE or TYPE_FOOTER
     * depending on BOOL_NO_MORE.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NOMORE=2;

    private Context context;
    /**
     * The constructor stores the caller's list itself, so rows added to it appear once the adapter
     * is notified.
     */
    private ArrayList<FlowExchangeListEntity> list;
    private boolean mShowFooter = true;
    /**
     * Chooses which non-item view type getItemViewType returns: false gives the loading footer,
     * true gives view_empty2.
     */
    private boolean BOOL_NO_MORE=false;
    public GoldExchangeAdp(Context context, ArrayList<FlowExchangeListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_goldlist, parent, false);
            viewHolder = new ViewHolder(view);
            return viewHolder;
        } else if(viewType == TYPE_FOOTER) {
            // Inflated with no parent, so the layout's own width and height attributes are
            // dropped; the next line gives the row full width and content height instead.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new FooterViewHolder(view);
            return viewHolder;
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty2, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new EmptyView(view);
            return viewHolder;
        }
    }

    /**
     * Footer and no-more holders carry no data and fall through untouched. A row's date header
     * shows at position 0 and wherever its order date differs from the row above: with dates A, A,
     * B the headers show at rows 0 and 2 and hide at row 1. Each branch sets visibility explicitly
     * because a recycled holder may still be GONE from an earlier row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ViewHolder) holder).line.getLayoutParams();
            if (position == 0) {
                //时间分组 设置
                ((ViewHolder) holder).date.setText(list.get(position).getOrderDate());
                ((ViewHolder) holder).rl_top.setVisibility(View.VISIBLE);

            } else {
                // Order dates from position 1 on must be non-null, or this equals call throws.
                if (list.get(position).getOrderDate().equals(list.get(position - 1).getOrderDate())) {
                    ((ViewHolder) holder).rl_top.setVisibility(View.GONE);

                } else {
                    ((ViewHolder) holder).date.setText(list.get(position).getOrderDate());
                    ((ViewHolder) holder).rl_top.setVisibility(View.VISIBLE);
                }
            }
            ((ViewHolder) holder).content.setText(list.get(position).getDescription());
            ((ViewHolder) holder).content.setTextColor(Color.WHITE);
            ((ViewHolder) holder).rl_content.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.timeline_content_yellowbg));
        }
    }

    public boolean isShowFooter() {
        return mShowFooter;
    }

    @Override
    public int getItemCount() {
        // The data rows and, while shown, the footer after them.
        return mShowFooter ? list.size() + 1 : list.size();
    }

    /**
     * Looks up each child once when the row is inflated, so binding only sets text, visibility and
     * background.
     */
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
    /**
     * 数据量为0时显示的view
     */
    public class EmptyView extends RecyclerView.ViewHolder{
        public EmptyView(View view) {
            super(view);

        }
    }
    @Override
    public int getItemViewType(int position) {
        // With 3 records the count is 4, so position 3 satisfies 3 + 1 == 4 and becomes the
        // trailing row. With no records, position 0 is that row, so only the footer or the no-more
        // view shows.
        if (mShowFooter && position + 1 == getItemCount()) {
            return BOOL_NO_MORE ? TYPE_NOMORE : TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public boolean isBOOL_NO_MORE() {
        return BOOL_NO_MORE;
    }

    /**
     * Only stores the flag; the RecyclerView keeps the trailing row's old type until the adapter
     * is notified.
     */
    public void setBOOL_NO_MORE(boolean BOOL_NO_MORE) {
        this.BOOL_NO_MORE = BOOL_NO_MORE;
    }
}
