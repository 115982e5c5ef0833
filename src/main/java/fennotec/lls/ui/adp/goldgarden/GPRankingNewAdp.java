/*
 * Adapts a GardenRankBean list to item_gp_ranking rows for a ListView, with the same row rules as
 * the activity-backed ranking adapter but owned by GoldMainNewFragment. Each getView call reuses
 * or inflates a row, caches its views in a tagged ViewHolder, and sets the background, avatar,
 * name, count or distance, and rank marker. A right icon follows the friend, picked and
 * application flags. Tapping the add-friend icon calls a listener obtained from
 * mFragment.myOnClickListener. updateItem lets the fragment refresh one visible row after a pick
 * without rebinding the whole list.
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
import fennotec.lls.ui.fgm.GoldMainNewFragment;
import fennotec.lls.ui.wgt.CircleImageView1;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.SDKTools;

public class GPRankingNewAdp extends BaseAdapter {
    /**
     * Stored by reference, so changes the owner makes to the list, and flag changes made by
     * updateItem, are visible on both sides.
     */
    private ArrayList<GardenRankBean> rankList;
    private Context mContext;
    /**
     * Needed only to create the add-friend click listener for each row.
     */
    private GoldMainNewFragment mFragment;

    public GPRankingNewAdp(Context context, GoldMainNewFragment fragment, ArrayList<GardenRankBean> rankList) {
        this.mContext = context;
        this.mFragment = fragment;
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
        // Positions double as ids, so the ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup happen only for a new row; a recycled row brings its holder
        // back through the tag set below.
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
        final GardenRankBean entity = (GardenRankBean) getItem(position);
        //判断是否我自己
        if ("E".equals(entity.getIsMyself())) {
            // The flag is compared as "E".equals(...), so null never matches and the row falls
            // back to the white background.
            holder.ill_gp_ranking_root.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.CFFF8D6));
        } else {
            holder.ill_gp_ranking_root.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.white));
        }
        // The avatar is loaded at 40dp square, converted to pixels for the current screen density.
        SDKTools.showImagesAndSizeToView(mContext, entity.getImgUrl(), DisplayUtils.dip2px(mContext, 40)
                , DisplayUtils.dip2px(mContext, 40), holder.iiv_gp_ranking_userpic);
        holder.itv_gp_ranking_nickname.setText(entity.getNickName());
        //判断是采摘数量显示还是距离排列显示
        if (!TextUtils.isEmpty(entity.getPickNum())) {
            // A non-empty count shows the coin icon and the count; an empty one hides the icon
            // only.
            SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_smallcoin, holder.iiv_gp_ranking_type);
            holder.tv_gp_ranking_num.setText(entity.getPickNum());
        } else {
            holder.iiv_gp_ranking_type.setVisibility(View.INVISIBLE);
        }
        // The distance is written second, so it wins over the count when a bean carries both.
        if (!TextUtils.isEmpty(entity.getDistance())) {
            holder.tv_gp_ranking_num.setText(entity.getDistance());
        }
        // The first three rows use badge images. From position 3 on, the text shows position + 1,
        // for example "4", "5".
        if (position == 0) {
            holder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_1);
        } else if (position == 1) {
            holder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_2);
        } else if (position == 2) {
            holder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_3);
        } else {
            holder.itv_gp_ranking_num.setText(String.valueOf(position + 1));
        }
        // Set on every bind so that a recycled view swaps correctly between the badge image and
        // the number text.
        holder.iiv_gp_ranking_num.setVisibility(position >= 3 ? View.INVISIBLE : View.VISIBLE);
        holder.itv_gp_ranking_num.setVisibility(position >= 3 ? View.VISIBLE : View.INVISIBLE);
        //是否是好友
        if ("E".equals(entity.getIsFriend())) {
            // Friend rows show the time description. Their icon listener is cleared because the
            // view may have come from a non-friend row.
            holder.itv_gp_ranking_lastesttime.setText(entity.getTimeDescription());
            holder.iiv_gp_ranking_r.setOnClickListener(null);
            //是否采摘过
            if ("E".equals(entity.getHasPickedFruit())) {
                // Only an "E" pick flag gives hand_new; null, "D" or other values give hand_off.
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_hand_new, holder.iiv_gp_ranking_r);
            } else {
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_hand_off, holder.iiv_gp_ranking_r);
            }
        } else {
            //显示申请好友
            //是否申请过
            if ("E".equals(entity.getIsSendApplication())) {
                // Already applied: grey "已申请", the off icon, and no listener, so the request
                // cannot be repeated from here.
                holder.itv_gp_ranking_lastesttime.setText("已申请");
                holder.itv_gp_ranking_lastesttime.setTextColor(ContextCompat.getColor(mContext, R.color.C888888));
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_addfriend_off, holder.iiv_gp_ranking_r);
                holder.iiv_gp_ranking_r.setOnClickListener(null);
            } else if ("D".equals(entity.getIsSendApplication())) {
                // A "D" application flag gives the active "加好友" state. The listener is built fresh
                // with this entity and position on each bind.
                holder.itv_gp_ranking_lastesttime.setText("加好友");
                holder.itv_gp_ranking_lastesttime.setTextColor(ContextCompat.getColor(mContext, R.color.base_nav_title));
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_addfriend_on, holder.iiv_gp_ranking_r);
                holder.iiv_gp_ranking_r.setOnClickListener(mFragment.myOnClickListener(entity, position));
            }
        }
        //判断显示我自己
        if ("E".equals(entity.getIsMyself())) {
            // Placed after every other branch so the user's own row always hides the time text and
            // icon. Other rows are set back to visible because views are recycled.
            holder.itv_gp_ranking_lastesttime.setVisibility(View.INVISIBLE);
            holder.iiv_gp_ranking_r.setVisibility(View.INVISIBLE);
        } else {
            holder.itv_gp_ranking_lastesttime.setVisibility(View.VISIBLE);
            holder.iiv_gp_ranking_r.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * 采摘成功后的局部刷新使用
     *
     * @param mListView 列表
     * @param posi      要刷新的位置
     */
    public void updateItem(ListView mListView, int posi) {
        // Nothing happens for a null ListView.
        if(mListView!=null) {
            int visiblePos = mListView.getFirstVisiblePosition();
            // The list child index is posi minus the first visible position. With first visible 10
            // and posi 12, child 2 is updated.
            int offset = posi - visiblePos;
            // 只有在可见区域才更新
            int lenth = mListView.getChildCount();
            // Positions outside the visible children are ignored, and the bean is not changed for
            // them.
            if (offset >= 0 && offset < lenth) {
                View convertView = mListView.getChildAt(offset);
                // Depends on the ViewHolder tag that getView sets on each row.
                ViewHolder viewHolder = (ViewHolder) convertView.getTag();
                GardenRankBean rankBean = rankList.get(posi);
                // Marking the shared bean keeps a later rebind consistent with this partial
                // refresh.
                rankBean.setHasPickedFruit("D");
                // Non-friend rows keep their add-friend icon. For friends, the flag now reads "D",
                // so hand_off is drawn.
                if ("E".equals(rankBean.getIsFriend())) {
                    SDKTools.showImagesToView(mContext, "E".equals(rankBean.getHasPickedFruit()) ? R.mipmap.iv_gp_hand_new
                            : R.mipmap.iv_gp_hand_off, viewHolder.iiv_gp_ranking_r);
                }
            }
        }
    }

    /**
     * Per-row cache of child views, filled once in getView and kept in the row's tag.
     */
    private class ViewHolder {
        LinearLayout ill_gp_ranking_root;
        TextView itv_gp_ranking_nickname;//昵称
        TextView tv_gp_ranking_num;//采摘数量或距离
        CircleImageView1 iiv_gp_ranking_userpic;//头像
        ImageView iiv_gp_ranking_type;//类型图标
        ImageView iiv_gp_ranking_r;
        ImageView iiv_gp_ranking_num;//排序图片
        TextView itv_gp_ranking_num;//自定义数字型排序
        TextView itv_gp_ranking_lastesttime;//最后一次采摘时间等
    }

}
