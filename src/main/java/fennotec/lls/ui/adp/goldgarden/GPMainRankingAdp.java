/*
 * Fills a ListView with the gold-garden ranking, one row per GardenRankBean. Each row shows an
 * avatar, a nickname, a pick count or distance, a rank medal or number, and a right-hand icon
 * whose meaning depends on friendship. Rows are recycled, with a ViewHolder kept in each row's
 * tag. For a non-friend who can still be added, the tap handler comes from the owning
 * GoldMainNewRankAty through myOnClickListener. After a fruit is picked, updateItem marks the bean
 * and redraws only that row's right icon, and only when the row is on screen, which avoids a full
 * list refresh.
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
import fennotec.lls.ui.aty.goldcenter.GoldMainNewRankAty;
import fennotec.lls.ui.wgt.CircleImageView1;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.SDKTools;

public class GPMainRankingAdp extends BaseAdapter {
    private ArrayList<GardenRankBean> rankList;
    private Context mContext;
    /**
     * Source of the click listeners for add-friend icons.
     */
    private GoldMainNewRankAty aty;

    public GPMainRankingAdp(Context context, GoldMainNewRankAty ac, ArrayList<GardenRankBean> rankLists) {
        mContext = context;
        this.aty = ac;
        this.rankList = rankLists;
    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int i) {
        return rankList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply its position.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows look up their children once and store the holder in the tag; recycled rows read
        // it back from there.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gp_ranking, parent, false);
            viewHolder.ill_gp_ranking_root = V.f(convertView, R.id.ill_gp_ranking_root);
            viewHolder.itv_gp_ranking_nickname = V.f(convertView, R.id.itv_gp_ranking_nickname);
            viewHolder.tv_gp_ranking_num = V.f(convertView, R.id.tv_gp_ranking_num);
            viewHolder.iiv_gp_ranking_userpic = V.f(convertView, R.id.iiv_gp_ranking_userpic);
            viewHolder.iiv_gp_ranking_type = V.f(convertView, R.id.iiv_gp_ranking_type);
            viewHolder.iiv_gp_ranking_r = V.f(convertView, R.id.iiv_gp_ranking_r);
            viewHolder.iiv_gp_ranking_num = V.f(convertView, R.id.iiv_gp_ranking_num);
            viewHolder.itv_gp_ranking_num = V.f(convertView, R.id.itv_gp_ranking_num);
            viewHolder.itv_gp_ranking_lastesttime = V.f(convertView, R.id.itv_gp_ranking_lastesttime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GardenRankBean gardenRankBean = (GardenRankBean) getItem(position);
        // IsMyself "E" marks the current user's own row, which gets a highlighted background. Each
        // flag test here compares the literal with equals, so a null flag matches neither "E" nor
        // "D".
        if ("E".equals(gardenRankBean.getIsMyself())) {
            viewHolder.ill_gp_ranking_root.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.CFFF8D6));
        } else {
            viewHolder.ill_gp_ranking_root.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.white));
        }

        // The avatar is requested at 40 dp square.
        SDKTools.showImagesAndSizeToView(mContext, gardenRankBean.getImgUrl(), DisplayUtils.dip2px(mContext, 40),
                DisplayUtils.dip2px(mContext, 40), viewHolder.iiv_gp_ranking_userpic);

        viewHolder.itv_gp_ranking_nickname.setText(gardenRankBean.getNickName());

        // With an empty pick count, the type icon is hidden with INVISIBLE, so it keeps its space
        // in the row.
        if (!TextUtils.isEmpty(gardenRankBean.getPickNum())) {
            SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_smallcoin, viewHolder.iiv_gp_ranking_type);
            viewHolder.tv_gp_ranking_num.setText(gardenRankBean.getPickNum());
        } else {
            viewHolder.iiv_gp_ranking_type.setVisibility(View.INVISIBLE);
        }

        // A non-empty distance overwrites the pick count in the same TextView, so the distance
        // wins when both are set.
        if (!TextUtils.isEmpty(gardenRankBean.getDistance())) {
            viewHolder.tv_gp_ranking_num.setText(gardenRankBean.getDistance());
        }

        // Positions are 0-based. Positions 0, 1 and 2 get medal images, and from position 3 on the
        // text shows position + 1, so position 7 shows "8".
        if (position == 0) {
            viewHolder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_1);
        } else if (position == 1) {
            viewHolder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_2);
        } else if (position == 2) {
            viewHolder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_3);
        } else {
            viewHolder.itv_gp_ranking_num.setText(String.valueOf(position + 1));
        }
        // Exactly one of the medal image and the rank text is visible, and the switch happens at
        // position 3.
        viewHolder.iiv_gp_ranking_num.setVisibility(position >= 3 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.itv_gp_ranking_num.setVisibility(position >= 3 ? View.VISIBLE : View.INVISIBLE);

        // For friends, the label shows the time description and the hand icon is not clickable.
        // The icon is the "new" hand when HasPickedFruit is "E" and the "off" hand otherwise.
        if ("E".equals(gardenRankBean.getIsFriend())) {
            viewHolder.itv_gp_ranking_lastesttime.setText(gardenRankBean.getTimeDescription());
            viewHolder.iiv_gp_ranking_r.setOnClickListener(null);
            if ("E".equals(gardenRankBean.getHasPickedFruit())) {
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_hand_new, viewHolder.iiv_gp_ranking_r);
            } else {
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_hand_off, viewHolder.iiv_gp_ranking_r);
            }
        } else {
            // For a non-friend whose application is already sent, the row shows a grey "已申请" label
            // with an inactive icon.
            if ("E".equals(gardenRankBean.getIsSendApplication())) {
                viewHolder.itv_gp_ranking_lastesttime.setText("已申请");
                viewHolder.itv_gp_ranking_lastesttime.setTextColor(ContextCompat.getColor(mContext, R.color.C888888));
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_addfriend_off, viewHolder.iiv_gp_ranking_r);
                viewHolder.iiv_gp_ranking_r.setOnClickListener(null);
            } else {
                // Only "D" turns the icon into an add-friend button, with the activity's listener
                // built for this bean and position.
                if ("D".equals(gardenRankBean.getIsSendApplication())) {
                    viewHolder.itv_gp_ranking_lastesttime.setText("加好友");
                    viewHolder.itv_gp_ranking_lastesttime.setTextColor(ContextCompat.getColor(mContext, R.color.base_nav_title));
                    SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_addfriend_on, viewHolder.iiv_gp_ranking_r);
                    viewHolder.iiv_gp_ranking_r.setOnClickListener(aty.myOnClickListener(gardenRankBean, position));
                }
            }
        }
        // The user's own row hides the right-hand label and icon but keeps their space.
        if ("E".equals(gardenRankBean.getIsMyself())) {
            viewHolder.itv_gp_ranking_lastesttime.setVisibility(View.INVISIBLE);
            viewHolder.iiv_gp_ranking_r.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.itv_gp_ranking_lastesttime.setVisibility(View.VISIBLE);
            viewHolder.iiv_gp_ranking_r.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Refreshes a single row in place. posi indexes rankList, and offset is its index among the
     * ListView's children: a first visible position of 5 and posi 7 give child 2. Rows off screen
     * are left alone and show the new state the next time getView draws them.
     */
    public void updateItem(ListView mListView, int posi) {
        if (null != mListView) {
            int FirstItemPosi = mListView.getFirstVisiblePosition();
            int offset = posi - FirstItemPosi;
            int lenth = mListView.getChildCount();
            if ((offset < 0) || (offset >= lenth)) { //只刷新列表中可见部分的item
                return;
            } else {
                View convertView = mListView.getChildAt(offset);
                ViewHolder viewHolder = (ViewHolder) convertView.getTag();
                GardenRankBean gardenRankBean = rankList.get(posi);
                // The bean is set to "D" before the icon is chosen, so a friend's row always ends
                // on the "off" hand. The change stays in rankList, so later getView calls show the
                // same icon.
                gardenRankBean.setHasPickedFruit("D");
                // Non-friend rows keep their current icon.
                if ("E".equals(gardenRankBean.getIsFriend())) {
                    if ("E".equals(gardenRankBean.getHasPickedFruit())) {

                        SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_hand_new, viewHolder.iiv_gp_ranking_r);
                    } else {
                        SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_hand_off, viewHolder.iiv_gp_ranking_r);
                    }
                }
            }
        }

    }

    //  金币花园主界面，排行榜 viewHolder
    private class ViewHolder {
        LinearLayout ill_gp_ranking_root; // 根布局，本人时高亮
        TextView itv_gp_ranking_nickname;// 昵称
        TextView tv_gp_ranking_num;// 摘取数或距离
        CircleImageView1 iiv_gp_ranking_userpic;// 头像
        ImageView iiv_gp_ranking_type;// 类别图标
        ImageView iiv_gp_ranking_r;// 摘果或加好友图标
        ImageView iiv_gp_ranking_num;// 排名图像
        TextView itv_gp_ranking_num;// 排名文字
        TextView itv_gp_ranking_lastesttime;// 时间或申请状态
    }
}
