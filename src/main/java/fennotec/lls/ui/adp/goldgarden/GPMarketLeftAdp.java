/*
 * Lists shop pets in a ListView, each row with the pet image, its name and a hover layer. The
 * hover layer shows a cage, a selection border or a plain tint, and badges mark pets that are
 * owned or placed in the garden. The selected row is held in clickTemp and applied when rows are
 * drawn. The nested ViewHolder.get caches each row's child views in a SparseArray stored in the
 * row's tag.
 */
package fennotec.lls.ui.adp.goldgarden;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.goldgarden.PetsFromShopList;
import fennotec.lls.util.SDKTools;

public class GPMarketLeftAdp extends BaseAdapter {
    private ArrayList<PetsFromShopList> shopLists;
    private Context mContext;

    public GPMarketLeftAdp(Context context, ArrayList<PetsFromShopList> rltLists) {
        mContext = context;
        this.shopLists = rltLists;
    }

    /**
     * -1 means that no row is selected.
     */
    private int clickTemp = -1;

    /**
     * Only stores the index; a row changes the next time getView runs for it.
     */
    public void setSelectItem(final int selectItem) {
        clickTemp = selectItem;
    }

    @Override
    public int getCount() {
        return shopLists.size();
    }

    @Override
    public Object getItem(int i) {
        return shopLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gp_market_left, viewGroup, false);
        }
        ImageView iiv_gp_market = ViewHolder.get(view, R.id.iiv_gp_market);
        ImageView iiv_gp_market_hover = ViewHolder.get(view, R.id.iiv_gp_market_hover);
        ImageView iv_gm_ishave = ViewHolder.get(view, R.id.iv_gm_ishave);
        ImageView iv_gm_isuse = ViewHolder.get(view, R.id.iv_gm_isuse);
        TextView itv_gp_ishold = ViewHolder.get(view, R.id.itv_gp_ishold);
        PetsFromShopList gardenShopLis = shopLists.get(position);
        // Owned pets use their owned-state image instead of the shop image.
        if ("E".equals(gardenShopLis.getIsHaving())) {
            SDKTools.showImagesToView(mContext, gardenShopLis.getIsHavingImgUrl(), iiv_gp_market);
        } else {
            SDKTools.showImagesToView(mContext, gardenShopLis.getImgUrl(), iiv_gp_market);
        }
        itv_gp_ishold.setText(gardenShopLis.getResName());
        // Checked in this order: not owned ("D") shows the cage, placed in the garden shows the
        // in-use badge, owned shows the owned badge, and anything else gets the tint. A pet that
        // is placed therefore never reaches the owned badge here.
        if ("D".equals(gardenShopLis.getIsHaving())) {
            iiv_gp_market_hover.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.iv_gm_cage));
        } else if ("E".equals(gardenShopLis.getIsIntoGarden())) {
            iv_gm_isuse.setVisibility(View.VISIBLE);
        } else if ("E".equals(gardenShopLis.getIsHaving())) {
            iv_gm_ishave.setVisibility(View.VISIBLE);
        } else {
            iiv_gp_market_hover.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.transparent_black));
        }

        // This block sets the hover background in every case, so the final layer comes from here.
        // The selected row gets the border with both badges hidden; other rows get the cage when
        // IsHaving is "D" and the tint otherwise.
        if (clickTemp == position) {
            iiv_gp_market_hover.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.iv_shelf_border));
            iv_gm_isuse.setVisibility(View.INVISIBLE);
            iv_gm_ishave.setVisibility(View.INVISIBLE);
        } else {
            if (!TextUtils.isEmpty(gardenShopLis.getIsHaving()) && gardenShopLis.getIsHaving().equals("D")) {
                iiv_gp_market_hover.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.iv_gm_cage));
            } else {
                iiv_gp_market_hover.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.transparent_black));
            }
        }
        return view;
    }

    private static class ViewHolder {
        /**
         * The first call for a row creates the SparseArray and stores it as the row's tag, and the
         * first call for each id runs findViewById. The row's tag must not be used for anything
         * else.
         */
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            // Unchecked cast: the caller's target type must match the view with that id, or the
            // assignment throws ClassCastException.
            return (T) childView;
        }
    }
}
