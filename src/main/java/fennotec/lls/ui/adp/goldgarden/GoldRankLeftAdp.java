/*
 * Presents a GardenRankBean list as item_gp_ranking rows for a ListView, with rank markers,
 * avatars, names, counts or distances, and a right icon. The constructor takes a FragGoldRankRight
 * held in the field fragGoldRankLeft, and its myOnClickListener handles add-friend taps. getView
 * follows a fixed order: reuse or inflate the row with its tagged ViewHolder, set fields from the
 * bean, pick the icon from the friend, picked and application flags, then hide the time text and
 * icon on the user's own row. In the friend case the hand icon is also made non-clickable.
 * updateItem marks one bean as picked and redraws that row if it is visible.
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
import fennotec.lls.ui.fgm.goldgarden.FragGoldRankRight;
import fennotec.lls.ui.wgt.CircleImageView1;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.SDKTools;

public class GoldRankLeftAdp extends BaseAdapter {

    private Context mContext;
    private FragGoldRankRight fragGoldRankLeft;
    /**
     * Not copied: the caller's list and its beans are shared, and updateItem changes a bean's flag
     * in place.
     */
    private ArrayList<GardenRankBean> rankList;

    public GoldRankLeftAdp(Context context, FragGoldRankRight fragGoldRankLeft,
            ArrayList<GardenRankBean> rankList) {
        this.mContext = context;
        // Used only to obtain the add-friend click listener for each row.
        this.fragGoldRankLeft = fragGoldRankLeft;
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
        // Returns the position itself, so ids follow list order rather than the data.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The ViewHolder is built only with a fresh inflation and kept in the row's tag; recycled
        // rows read it back without further lookups.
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
            // The "E".equals form makes a null flag count as not-self, giving the white
            // background.
            holder.ill_gp_ranking_root.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.CFFF8D6));
        } else {
            holder.ill_gp_ranking_root.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.white));
        }
        // Avatar size is fixed at 40dp each way, converted to pixels for the current screen
        // density.
        SDKTools.showImagesAndSizeToView(mContext, entity.getImgUrl(), DisplayUtils.dip2px(mContext, 40)
                , DisplayUtils.dip2px(mContext, 40), holder.iiv_gp_ranking_userpic);
        holder.itv_gp_ranking_nickname.setText(entity.getNickName());
        //判断是采摘数量显示还是距离排列显示
        if (!TextUtils.isEmpty(entity.getPickNum())) {
            // The coin icon appears only with a non-empty count; for an empty count it is hidden
            // and the text is left to the distance check.
            SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_smallcoin, holder.iiv_gp_ranking_type);
            holder.tv_gp_ranking_num.setText(entity.getPickNum());
        } else {
            holder.iiv_gp_ranking_type.setVisibility(View.INVISIBLE);
        }
        // The distance is checked after the count, so it replaces the count text whenever it is
        // non-empty.
        if (!TextUtils.isEmpty(entity.getDistance())) {
            holder.tv_gp_ranking_num.setText(entity.getDistance());
        }
        // Badges cover positions 0, 1 and 2; any later row shows its 1-based rank, so position 5
        // shows "6".
        if (position == 0) {
            holder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_1);
        } else if (position == 1) {
            holder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_2);
        } else if (position == 2) {
            holder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_3);
        } else {
            holder.itv_gp_ranking_num.setText(String.valueOf(position + 1));
        }
        // Both rank views are updated on every call, so a reused view never keeps the wrong marker
        // type visible.
        holder.iiv_gp_ranking_num.setVisibility(position >= 3 ? View.INVISIBLE : View.VISIBLE);
        holder.itv_gp_ranking_num.setVisibility(position >= 3 ? View.VISIBLE : View.INVISIBLE);
        //是否是好友
        if ("E".equals(entity.getIsFriend())) {
            // Friend rows show the time description, and any listener left from a previous use of
            // this view is removed.
            holder.itv_gp_ranking_lastesttime.setText(entity.getTimeDescription());
            holder.iiv_gp_ranking_r.setOnClickListener(null);
            // not clickable, so a tap on the hand reaches the row (onItemClick), as on a new row
            holder.iiv_gp_ranking_r.setClickable(false);
            //是否采摘过
            if ("E".equals(entity.getHasPickedFruit())) {
                // An "E" pick flag draws hand_new. Null and "D", which updateItem writes after a
                // pick, draw hand_off.
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_hand_new, holder.iiv_gp_ranking_r);
            } else {
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_hand_off, holder.iiv_gp_ranking_r);
            }
        } else {
            //显示申请好友
            //是否申请过
            if ("E".equals(entity.getIsSendApplication())) {
                // An application already sent gives grey "已申请" text and the off icon, with the
                // listener removed.
                holder.itv_gp_ranking_lastesttime.setText("已申请");
                holder.itv_gp_ranking_lastesttime.setTextColor(ContextCompat.getColor(mContext, R.color.C888888));
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_addfriend_off, holder.iiv_gp_ranking_r);
                holder.iiv_gp_ranking_r.setOnClickListener(null);
            } else if ("D".equals(entity.getIsSendApplication())) {
                // With "D" the row invites a request. The listener is created per bind for this
                // entity and position, which also makes the icon clickable again.
                holder.itv_gp_ranking_lastesttime.setText("加好友");
                holder.itv_gp_ranking_lastesttime.setTextColor(ContextCompat.getColor(mContext, R.color.base_nav_title));
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_addfriend_on, holder.iiv_gp_ranking_r);
                holder.iiv_gp_ranking_r.setOnClickListener(fragGoldRankLeft.myOnClickListener(entity, position));
            }
        }
        //判断显示我自己
        if ("E".equals(entity.getIsMyself())) {
            // Runs last, so the user's own row hides the time text and icon regardless of the flag
            // branches. Other rows are restored to visible.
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
        // A null ListView leaves both the view and the bean unchanged.
        if(mListView!=null) {
            int visiblePos = mListView.getFirstVisiblePosition();
            // Maps a data position to a child index. If the first visible position is 3 and posi
            // is 4, the offset is 1.
            int offset = posi - visiblePos;
            // 只有在可见区域才更新
            int lenth = mListView.getChildCount();
            // Only rows currently attached as children are refreshed; for others the bean is not
            // marked either.
            if (offset >= 0 && offset < lenth) {
                View convertView = mListView.getChildAt(offset);
                // Assumes the child's tag is the ViewHolder set in getView.
                ViewHolder viewHolder = (ViewHolder) convertView.getTag();
                GardenRankBean rankBean = rankList.get(posi);
                // Writes "D" into the shared bean, so a later full rebind draws the same picked
                // state.
                rankBean.setHasPickedFruit("D");
                // Non-friend rows are left alone. For friend rows the ternary now sees "D" and
                // loads hand_off.
                if ("E".equals(rankBean.getIsFriend())) {
                    SDKTools.showImagesToView(mContext, "E".equals(rankBean.getHasPickedFruit()) ? R.mipmap.iv_gp_hand_new
                            : R.mipmap.iv_gp_hand_off, viewHolder.iiv_gp_ranking_r);
                }
            }
        }
    }

    /**
     * Holds the row's child views between binds; filled once when the row is inflated.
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
