/*
 * Binds a list of GardenRankBean entries to rows of the item_gp_ranking layout, one row per entry
 * in list order. getView builds a row or reuses one through a ViewHolder stored as its tag. It
 * then sets the background, avatar, nickname, the pick count or distance, a badge image for the
 * first three rows or a number after them, and a right-hand icon. That icon's image and click
 * handling depend on the bean's string flags. Add-friend clicks go to the listener built by
 * GoldParkAty.myOnClickListener. After a pick, updateItem marks one bean as picked and redraws
 * only that row's icon, and only if the row is on screen.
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
import fennotec.lls.ui.aty.goldcenter.GoldParkAty;
import fennotec.lls.ui.wgt.CircleImageView1;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.SDKTools;

public class GPRankingAdp extends BaseAdapter {
    /**
     * The list is held by reference, not copied, so getCount and getItem read the caller's list
     * directly, and updateItem writes flags into the same bean objects the caller holds.
     */
    private ArrayList<GardenRankBean> rankList;
    private Context mContext;
    /**
     * Used only to build the click listener for the add-friend icon.
     */
    private GoldParkAty goldParkAty;

    public GPRankingAdp(Context context, GoldParkAty goldParkAty, ArrayList<GardenRankBean> rankList) {
        this.mContext = context;
        this.goldParkAty = goldParkAty;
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
        // The id is just the position, so it changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Holder fields are filled once per inflated row and stored as its tag, so a recycled
        // convertView gets them back through getTag instead of looking them up again.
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
            // Every flag test uses "E".equals(...), so a null flag counts as not "E" and the row
            // gets the white background.
            holder.ill_gp_ranking_root.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.CFFF8D6));
        } else {
            holder.ill_gp_ranking_root.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.white));
        }
        // The avatar is requested at 40dp by 40dp, converted to pixels for the current screen
        // density.
        SDKTools.showImagesAndSizeToView(mContext, entity.getImgUrl(), DisplayUtils.dip2px(mContext, 40)
                , DisplayUtils.dip2px(mContext, 40), holder.iiv_gp_ranking_userpic);
        holder.itv_gp_ranking_nickname.setText(entity.getNickName());
        //判断是采摘数量显示还是距离排列显示
        if (!TextUtils.isEmpty(entity.getPickNum())) {
            // A non-empty pick count shows the coin icon next to the count text; otherwise only
            // the icon is hidden.
            SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_smallcoin, holder.iiv_gp_ranking_type);
            holder.tv_gp_ranking_num.setText(entity.getPickNum());
        } else {
            holder.iiv_gp_ranking_type.setVisibility(View.INVISIBLE);
        }
        // This runs after the count branch, so when both values are non-empty the distance
        // overwrites the count in the same TextView.
        if (!TextUtils.isEmpty(entity.getDistance())) {
            holder.tv_gp_ranking_num.setText(entity.getDistance());
        }
        // Positions 0 to 2 get the three badge images. Later positions show a 1-based number, so
        // position 3 shows "4".
        if (position == 0) {
            holder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_1);
        } else if (position == 1) {
            holder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_2);
        } else if (position == 2) {
            holder.iiv_gp_ranking_num.setImageResource(R.mipmap.iv_gp_rank_3);
        } else {
            holder.itv_gp_ranking_num.setText(String.valueOf(position + 1));
        }
        // Both visibilities are set on every bind, so a recycled row that showed a badge switches
        // to the number view and back as needed.
        holder.iiv_gp_ranking_num.setVisibility(position >= 3 ? View.INVISIBLE : View.VISIBLE);
        holder.itv_gp_ranking_num.setVisibility(position >= 3 ? View.VISIBLE : View.INVISIBLE);
        //是否是好友
        if ("E".equals(entity.getIsFriend())) {
            // Friends show the time description, and their icon has no click listener, so a stale
            // listener from a recycled non-friend row is dropped.
            holder.itv_gp_ranking_lastesttime.setText(entity.getTimeDescription());
            holder.iiv_gp_ranking_r.setOnClickListener(null);
            //是否采摘过
            if ("E".equals(entity.getHasPickedFruit())) {
                // A pick flag of "E" shows hand_new; anything else, including null or the "D" set
                // by updateItem, shows hand_off.
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_hand_new, holder.iiv_gp_ranking_r);
            } else {
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_hand_off, holder.iiv_gp_ranking_r);
            }
        } else {
            //显示申请好友
            //是否申请过
            if ("E".equals(entity.getIsSendApplication())) {
                // The request has already been sent: grey "已申请" text, the off icon, and no
                // listener, so it cannot be tapped again.
                holder.itv_gp_ranking_lastesttime.setText("已申请");
                holder.itv_gp_ranking_lastesttime.setTextColor(ContextCompat.getColor(mContext, R.color.C888888));
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_addfriend_off, holder.iiv_gp_ranking_r);
                holder.iiv_gp_ranking_r.setOnClickListener(null);
            } else if ("D".equals(entity.getIsSendApplication())) {
                // Only a "D" flag gets an active icon. Its listener is created per bind with this
                // entity and position, so it acts on the row currently shown.
                holder.itv_gp_ranking_lastesttime.setText("加好友");
                holder.itv_gp_ranking_lastesttime.setTextColor(ContextCompat.getColor(mContext, R.color.base_nav_title));
                SDKTools.showImagesToView(mContext, R.mipmap.iv_gp_addfriend_on, holder.iiv_gp_ranking_r);
                holder.iiv_gp_ranking_r.setOnClickListener(goldParkAty.myOnClickListener(entity, position));
            }
        }
        //判断显示我自己
        if ("E".equals(entity.getIsMyself())) {
            // This runs after all the branches above, so the user's own row always hides the time
            // text and right icon whatever its other flags say. Every other row is made visible
            // again in case the view was recycled from the user's row.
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
        // A null ListView makes the call do nothing, the bean's flag included.
        if(mListView!=null) {
            int visiblePos = mListView.getFirstVisiblePosition();
            // The child index is the data position minus the first visible position. For example,
            // position 7 with first visible 5 maps to child 2.
            int offset = posi - visiblePos;
            // 只有在可见区域才更新
            int lenth = mListView.getChildCount();
            // Off-screen positions are skipped entirely, and the bean is then left unchanged too.
            if (offset >= 0 && offset < lenth) {
                View convertView = mListView.getChildAt(offset);
                // This relies on getView having set the ViewHolder as the tag of every child.
                ViewHolder viewHolder = (ViewHolder) convertView.getTag();
                GardenRankBean rankBean = rankList.get(posi);
                // The flag is written into the shared bean, so a later full getView also draws
                // this row as picked.
                rankBean.setHasPickedFruit("D");
                // Only friend rows show the hand icon. With the flag just set to "D", the ternary
                // resolves to hand_off.
                if ("E".equals(rankBean.getIsFriend())) {
                    SDKTools.showImagesToView(mContext, "E".equals(rankBean.getHasPickedFruit()) ? R.mipmap.iv_gp_hand_new
                            : R.mipmap.iv_gp_hand_off, viewHolder.iiv_gp_ranking_r);
                }
            }
        }
    }

    /**
     * Caches one row's child views; the fields' meanings follow how getView fills them.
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
