/*
 * Binds a list of GardenRankBean entries to ranking rows. Each row is one inflated item_gp_ranking
 * layout, and its child views are cached in a ViewHolder stored as the row's tag. getView styles
 * every row from the bean's "E"/"D" flag fields: the background highlight, the rank badge, the
 * coin count or distance, and a right-hand icon and caption that depend on friend and application
 * state. updateItem lets a caller refresh only the right-hand icon of one on-screen row, without a
 * full notifyDataSetChanged. The adapter reads the constructor's list directly, so changes to that
 * list show on the next redraw.
 */
package fennotec.lls.ui.adp.goldgarden;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.V;
import fennotec.lls.bean.goldgarden.GardenRankBean;
import fennotec.lls.ui.fgm.goldgarden.FragGoldRankLeft;
import fennotec.lls.ui.wgt.CircleImageView1;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.SDKTools;

public class GoldRankRightAdp extends BaseAdapter {
    private Context mContext;
    private FragGoldRankLeft fragGoldRankRight;
    /**
     * Backing list shared with the caller. getCount, getItem and updateItem all index into it, so
     * adapter positions equal list indices.
     */
    private ArrayList<GardenRankBean> rankList;

    public GoldRankRightAdp(Context context, FragGoldRankLeft fragGoldRankRight, ArrayList<GardenRankBean> rankList) {
        mContext = context;
        this.fragGoldRankRight = fragGoldRankRight;
        this.rankList = rankList;
    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are looked up once. Recycled rows reuse the
        // holder from the tag, so each field below must be reset on every call, or the previous
        // row's state would show.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gp_ranking, parent, false);
            holder.ill_gp_ranking_root = (LinearLayout) V.f(convertView, R.id.ill_gp_ranking_root);
            holder.itv_gp_ranking_nickname = (TextView) V.f(convertView, R.id.itv_gp_ranking_nickname);
            holder.tv_gp_ranking_num = (TextView) V.f(convertView, R.id.tv_gp_ranking_num);
            holder.iiv_gp_ranking_userpic = (CircleImageView1) V.f(convertView, R.id.iiv_gp_ranking_userpic);
            holder.iiv_gp_ranking_type = (ImageView) V.f(convertView, R.id.iiv_gp_ranking_type);
            holder.iiv_gp_ranking_r = (ImageView) V.f(convertView, R.id.iiv_gp_ranking_r);
            holder.iiv_gp_ranking_num = (ImageView) V.f(convertView, R.id.iiv_gp_ranking_num);
            holder.itv_gp_ranking_num = (TextView) V.f(convertView, R.id.itv_gp_ranking_num);
            holder.itv_gp_ranking_lastesttime = (TextView) V.f(convertView, R.id.itv_gp_ranking_lastesttime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GardenRankBean entity = (GardenRankBean) getItem(position);
        // Rows whose getIsMyself() is "E" get the CFFF8D6 background. All others are set back to
        // white, which matters when a highlighted view is recycled.
        if ("E".equals(entity.getIsMyself())) {
            holder.ill_gp_ranking_root.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.CFFF8D6));
        } else {
            holder.ill_gp_ranking_root.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.white));
        }
        // The avatar is loaded at 40dp square, converted to pixels for the current screen density.
        SDKTools.showImagesAndSizeToView(mContext, entity.getImgUrl(), DisplayUtils.dip2px(mContext, 40), DisplayUtils.dip2px(mContext, 40), holder.iiv_gp_ranking_userpic);
        holder.itv_gp_ranking_nickname.setText(entity.getNickName());
        if (!TextUtils.isEmpty(entity.getPickNum())) {
            SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_smallcoin, holder.iiv_gp_ranking_type);
            holder.tv_gp_ranking_num.setText(entity.getPickNum());
        } else {
            holder.iiv_gp_ranking_type.setVisibility(View.INVISIBLE);
        }
        // Distance is written to the same TextView as the pick count, so when both are non-empty
        // the distance wins. For example, pickNum "12" with distance "300m" shows "300m".
        if (!TextUtils.isEmpty(entity.getDistance())) {
            holder.tv_gp_ranking_num.setText(entity.getDistance());
        }
        // The first three positions get medal images and the others show a 1-based number, so
        // position 5 displays "6".
        if (position == 0) {
            holder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_1);
        } else if (position == 1) {
            holder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_2);
        } else if (position == 2) {
            holder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_3);
        } else {
            holder.itv_gp_ranking_num.setText(String.valueOf(position + 1));
        }
        // Both rank views are toggled on every bind, so a recycled row never shows a medal and a
        // number at once.
        holder.iiv_gp_ranking_num.setVisibility(position < 3 ? View.VISIBLE : View.INVISIBLE);
        holder.itv_gp_ranking_num.setVisibility(position < 3 ? View.INVISIBLE : View.VISIBLE);
        // Friends show the bean's time text and a hand icon chosen by getHasPickedFruit().
        // Non-friends with an application flag of "E" get a grey fixed label and the off
        // add-friend icon. A flag of "D" gets the nav-title coloured label and the on add-friend
        // icon. Any other value leaves the caption and icon as they were last bound.
        if ("E".equals(entity.getIsFriend())) {
            holder.itv_gp_ranking_lastesttime.setText(entity.getTimeDescription());
            if ("E".equals(entity.getHasPickedFruit())) {
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_hand_new, holder.iiv_gp_ranking_r);
            } else {
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_hand_off, holder.iiv_gp_ranking_r);
            }
        } else if ("E".equals(entity.getIsSendApplication())) {
            holder.itv_gp_ranking_lastesttime.setText("已申请");
            holder.itv_gp_ranking_lastesttime.setTextColor(ContextCompat.getColor(mContext, R.color.C888888));
            SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_addfriend_off, holder.iiv_gp_ranking_r);
            holder.iiv_gp_ranking_r.setOnClickListener(null);
        } else if ("D".equals(entity.getIsSendApplication())) {
            holder.itv_gp_ranking_lastesttime.setText("加好友");
            holder.itv_gp_ranking_lastesttime.setTextColor(ContextCompat.getColor(mContext, R.color.base_nav_title));
            SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_addfriend_on, holder.iiv_gp_ranking_r);
        }
        // The user's own row hides the caption and right icon. Every other row re-shows them,
        // because views are recycled.
        if ("E".equals(entity.getIsMyself())) {
            holder.itv_gp_ranking_lastesttime.setVisibility(View.INVISIBLE);
            holder.iiv_gp_ranking_r.setVisibility(View.INVISIBLE);
        } else {
            holder.itv_gp_ranking_lastesttime.setVisibility(View.VISIBLE);
            holder.iiv_gp_ranking_r.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Refreshes the right icon of the row at list index posi in place. A null ListView is ignored.
     */
    public void updateItem(ListView mListView, int posi) {
        if (mListView == null) {
            return;
        }
        int visiblePos = mListView.getFirstVisiblePosition();
        // Converts the adapter position to a child index. With first visible position 10 and posi
        // 12, the row is child 2 of the ListView.
        int offset = posi - visiblePos;
        int lenth = mListView.getChildCount();
        // 只有在可见区域才更新。因为GetView()会主动调用
        if (0 <= offset && offset < lenth) {
            View convertView = mListView.getChildAt(offset);// 获得给定位置列表项的视图
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            GardenRankBean entity = rankList.get(posi);
            // The bean is set to "D" before the icon check, so a friend row here ends up with
            // iv_gp_hand_off. The bean is changed only when the row is on screen.
            entity.setHasPickedFruit("D");
            // 可以对 viewHolder内的控件进行更新
            if ("E".equals(entity.getIsFriend())) {
                SDKTools.showImagesToView(mContext, "E".equals(entity.getHasPickedFruit()) ? R.mipmap.iv_gp_hand_new : R.mipmap.iv_gp_hand_off, viewHolder.iiv_gp_ranking_r);
            }
        }
    }

    /**
     * Caches a row's child views so findViewById runs only once per inflated row.
     */
    private class ViewHolder {
        CircleImageView1 iiv_gp_ranking_userpic;
        ImageView iiv_gp_ranking_type;
        TextView itv_gp_ranking_nickname, tv_gp_ranking_num, itv_gp_ranking_num, itv_gp_ranking_lastesttime;
        LinearLayout ill_gp_ranking_root;
        ImageView iiv_gp_ranking_r, iiv_gp_ranking_num;
    }
}
