/*
 * Fills home menu cells with an icon, a name and a red dot that marks menus the user has not yet
 * read. Read state comes from MenuRedDotDBHelper as a list of red-dot codes, loaded in the
 * constructor and loaded again in notifyDataSetChanged. To clear a dot, a caller records the code
 * in that store and then calls notifyDataSetChanged. The entry whose code is "LLS-MORE" does not
 * use its own code: its dot reflects the entries in moreList.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.bean.selfservicesec.MyMenuListUserMenuBean;
import fennotec.lls.db.MenuRedDotDBHelper;
import fennotec.lls.util.SDKTools;

public class HomeMenuInfoAdp extends BaseNewAdp {
    private ArrayList<MyMenuListUserMenuBean> list;
    private ArrayList<MyMenuListUserMenuBean> moreList;
    private Context mContext;

    public HomeMenuInfoAdp(Context context, ArrayList<MyMenuListUserMenuBean> menulists, ArrayList<MyMenuListUserMenuBean> moreList) {
        mContext = context;
        list = menulists;
        this.moreList = moreList;
        // readMenu must be filled before the first getView, since every non-empty red-dot code is
        // checked against it.
        readMenu = MenuRedDotDBHelper.getInstance().getAllRedDotCode();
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

    /**
     * Holds the red-dot codes already read; a cell's dot is hidden once its code appears here.
     */
    private List<String> readMenu;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_menu, parent, false);
        }
        ImageView iv_menuIcon = ViewHolder.get(convertView, R.id.iv_menuIcon);
        View iv_menu_no_read_point = ViewHolder.get(convertView, R.id.iv_menu_no_read);
        TextView tv_menuTitle = ViewHolder.get(convertView, R.id.tv_menuTitle);
        if (list == null) {
            SDKTools.showImagesToView(mContext, R.mipmap.iv_banner_default, iv_menuIcon);
        } else {
            // The default banner drawable is passed together with the menu's icon address to
            // SDKTools.
            SDKTools.showImagesToView(mContext,
                    ContextCompat.getDrawable(mContext, R.mipmap.iv_banner_default),
                    list.get(position).getMenuIcon(), iv_menuIcon);
        }
        // Line breaks in menu names are removed, so a name "A\nB" shows as "AB".
        tv_menuTitle.setText(list == null ? "加载中" : list.get(position).getMenuName().replace("\n", ""));
        // The "LLS-MORE" cell shows a dot if at least one moreList entry has a non-empty code
        // missing from readMenu, and the loop stops at the first such entry. For example, moreList
        // codes "" and "X" show no dot when readMenu has "X" and a dot when it does not. The early
        // return keeps the per-entry check below from overriding this result.
        if ("LLS-MORE".equals(list.get(position).getMenuCode())) {
            boolean haveNoRead = false;
            for (MyMenuListUserMenuBean myMenuListUserMenuBean : moreList) {
                if (!TextUtils.isEmpty(myMenuListUserMenuBean.getRedDot()) &&
                        !readMenu.contains(myMenuListUserMenuBean.getRedDot())) {
                    haveNoRead = true;
                    break;
                }
            }
            iv_menu_no_read_point.setVisibility(haveNoRead ? View.VISIBLE : View.GONE);
            return convertView;
        }
        // An empty code means the entry never shows a dot, and a non-empty code shows one until
        // that code is in readMenu.
        if (TextUtils.isEmpty(list.get(position).getRedDot())) {
            iv_menu_no_read_point.setVisibility(View.GONE);
        } else {
            if (readMenu.contains(list.get(position).getRedDot())) {
                iv_menu_no_read_point.setVisibility(View.GONE);
            } else {
                iv_menu_no_read_point.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The read codes are reloaded before super, so cells redrawn by this call use the current
        // read state.
        readMenu = MenuRedDotDBHelper.getInstance().getAllRedDotCode();
        super.notifyDataSetChanged();
    }
}
