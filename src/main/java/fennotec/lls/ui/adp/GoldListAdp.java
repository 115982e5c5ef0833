/*
 * Shows gold coin history as a timeline in a RecyclerView, one item_goldlist row per record. A
 * date header opens each run of records that share a creation date. Because the header decision
 * compares each record only with the one before it, records must arrive grouped by date, or a date
 * repeats its header. Each row then shows the record's description and a signed coin amount,
 * styled by whether the action adds or removes gold.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.V;
import fennotec.lls.bean.goldcenter.QueryGoldDetailList;

public class GoldListAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private boolean mShowFooter = true;
    private Context context;
    private ArrayList<QueryGoldDetailList> list;

    public GoldListAdp(Context context, ArrayList<QueryGoldDetailList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_goldlist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ViewHolder) holder).line.getLayoutParams();
            // The first row always has a header. A later row shows one only when its date differs
            // from the previous record's. For example, dates A, A, B put headers on rows 0 and 2
            // and none on row 1. Every branch sets visibility because holders are reused.
            if (position == 0) {
                ((ViewHolder) holder).date.setText(list.get(position).getCreateDate());
                ((ViewHolder) holder).rl_top.setVisibility(View.VISIBLE);
            } else {
                if (list.get(position).getCreateDate().equals(list.get(position - 1).getCreateDate())) {
                    ((ViewHolder) holder).rl_top.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).date.setText(list.get(position).getCreateDate());
                    ((ViewHolder) holder).rl_top.setVisibility(View.VISIBLE);
                }
            }
            ((ViewHolder) holder).gold.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).content.setText(list.get(position).getDescription());
            // PLUS shows "+N金币" in white on the yellow background, and MINUS shows "-N金币" in
            // C888888 grey on the grey background; 20 coins spent reads "-20金币". Any other action
            // type leaves text color and background as the holder last had them. getActionType
            // must not be null.
            if(list.get(position).getActionType().equals("PLUS")){
                ((ViewHolder) holder).gold.setText("+"+list.get(position).getGoldNum()+"金币");
                ((ViewHolder) holder).gold.setTextColor(0xffffffff);
                ((ViewHolder) holder).content.setTextColor(0xffffffff);
                ((ViewHolder) holder).rl_content.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.timeline_content_yellowbg));
            }else if(list.get(position).getActionType().equals("MINUS")){
                ((ViewHolder) holder).gold.setText("-"+list.get(position).getGoldNum()+"金币");
                ((ViewHolder) holder).gold.setTextColor(context.getResources().getColor(R.color.C888888));
                ((ViewHolder) holder).content.setTextColor(context.getResources().getColor(R.color.C888888));
                ((ViewHolder) holder).rl_content.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.timeline_content_garybg));
            }
        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type 0 for every position, matching onCreateViewHolder, which always
        // inflates the same row layout.
        return super.getItemViewType(position);
    }

    public boolean isShowFooter() {
        return mShowFooter;
    }

    /**
     * Looks up the row's views once through V.f and casts each to the class it has in
     * item_goldlist. A cast throws if the layout gives one of these ids another view class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View line;
        TextView date;
        TextView content;
        TextView gold;
        ImageView imageView;
        RelativeLayout rl_top;
        RelativeLayout rl_content;
        RelativeLayout title;

        public ViewHolder(View view) {
            super(view);
            line = V.f(view, R.id.v_goldlist_line);
            date = (TextView) V.f(view, R.id.tv_goldlist_time);
            content = (TextView) V.f(view, R.id.tv_goldlist_content);
            imageView = (ImageView) V.f(view, R.id.image);
            rl_top = (RelativeLayout) V.f(view, R.id.rl_title);
            gold = (TextView) V.f(view, R.id.tv_gold);
            rl_content = (RelativeLayout) V.f(view, R.id.rl_goldlist_content);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }


}
