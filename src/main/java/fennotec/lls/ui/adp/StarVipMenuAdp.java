/*
 * Renders star-member menu entries as cells with an icon and a title. The icon URL is chosen by
 * whether the member owns the entry, and a placeholder is shown while no list is present. Child
 * views are fetched through ViewHolder.get, so each lookup is reused across rebinds of a row.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.sociality.StarVipMenuBean;
import fennotec.lls.util.SDKTools;

/**
 * 明星会员用户
 */
public class StarVipMenuAdp extends BaseNewAdp {

    private List<StarVipMenuBean> list;
    private Context mContext;


    public StarVipMenuAdp(Context mContext, List<StarVipMenuBean> list) {

        this.mContext = mContext;
        // The adapter keeps this reference and does not copy the list.
        this.list = list;

    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {

        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_star_vip, viewGroup, false);
        }

        ImageView icon = ViewHolder.get(contentView, R.id.iv_start_vip_icon);
        TextView title = ViewHolder.get(contentView, R.id.tv_start_vip_title);

        // With no list, the cell shows the default banner image and a loading label instead of
        // item data.
        if(list == null) {
            SDKTools.showImagesToView(mContext,R.mipmap.iv_banner_default,icon);
        }else {
            // "Y" in isOwn selects getMenuIcon. Anything else, including null, selects
            // getMenuIcon2. The default banner drawable is passed along with the URL.
            if("Y".equals(list.get(position).getIsOwn())){
                SDKTools.showImagesToView(mContext, ContextCompat.getDrawable(mContext, R.mipmap.iv_banner_default), list.get(position).getMenuIcon(), icon);

            }else
                SDKTools.showImagesToView(mContext, ContextCompat.getDrawable(mContext, R.mipmap.iv_banner_default), list.get(position).getMenuIcon2(), icon);

        }
        // Newlines are removed from the menu name, so a name such as "A\nB" shows as "AB".
        title.setText(list == null ? "加载中" : list.get(position).getMenuName().replace("\n",""));
        return contentView;
    }
}
