/*
 * Turns one group's menu beans into grid cells, each with an icon, a title, an optional add or
 * remove badge and an unread red dot. The codes of dots already read are loaded from
 * MenuRedDotDBHelper when the adapter is built and reloaded on every notifyDataSetChanged, so a
 * cell's dot goes away once its code is stored. reorderItems, setHideItem and removeItem change
 * the caller's own list object in place, which supports drag-style editing.
 */
package fennotec.lls.ui.adp;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fennotec.lls.bean.selfservicesec.MyMenuListUserMenuBean;
import fennotec.lls.db.MenuRedDotDBHelper;
import fennotec.lls.util.SDKTools;

public class EditMenuAdp extends BaseAdapter {

    private Context mContext;
    private int mHidePosition = -1;
    private ArrayList<MyMenuListUserMenuBean> list;
    private List<String> readMenu;

    /**
     * With canEdit false, every bean's status is set to -1 so that no badge is drawn. The change
     * is written into the bean objects themselves, so anyone else holding the same beans sees it
     * as well.
     */
    public EditMenuAdp(Context context, ArrayList<MyMenuListUserMenuBean> list, Boolean canEdit) {
        mContext = context;
        if (!canEdit) {
            addStatus(list);
        } else {
            this.list = list;
        }
        readMenu = MenuRedDotDBHelper.getInstance().getAllRedDotCode();
    }

    private void addStatus(ArrayList<MyMenuListUserMenuBean> list) {
        for (MyMenuListUserMenuBean bean : list) {
            bean.setStatus(-1);
        }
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

    /**
     * Inflates a fresh cell on every call and ignores convertView. With a null list it shows the
     * default image and a loading title instead of item data.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_edit_menu, viewGroup, false);
        RelativeLayout layout = BaseNewAdp.ViewHolder.get(view, R.id.rl_editMenuContainer);
        ImageView iv_menuIcon = BaseNewAdp.ViewHolder.get(view, R.id.iv_editMenuIcon);
        View iv_editmenu_no_read = BaseNewAdp.ViewHolder.get(view, R.id.iv_editmenu_no_read);
        ImageView iv_menuRightIcon = BaseNewAdp.ViewHolder.get(view, R.id.iv_editMenuRightIcon);
        TextView tv_menuTitle = BaseNewAdp.ViewHolder.get(view, R.id.tv_editMenuTitle);
        if (list == null) {
            SDKTools.showImagesToView(mContext, R.mipmap.iv_banner_default, iv_menuIcon);
        } else {
            // 0:显示删除图标，-1不显示，1：显示添加图标
            if (list.get(position).getStatus() == 0) {
                SDKTools.showImagesToView(mContext, R.mipmap.app_sub, iv_menuRightIcon);
            } else if (list.get(position).getStatus() == 1) {
                SDKTools.showImagesToView(mContext, R.mipmap.app_plus, iv_menuRightIcon);
            } else {
                // Status -1, or any value other than 0 and 1, removes the badge entirely.
                iv_menuRightIcon.setVisibility(View.GONE);
            }
            SDKTools.showImagesToView(mContext, ContextCompat.getDrawable(mContext, R.mipmap.iv_banner_default),
                    list.get(position).getMenuIcon(), iv_menuIcon);
        }
        // Line breaks are stripped from the menu name, so a name with a newline is shown on one
        // line.
        tv_menuTitle.setText(list == null ? "加载中" : list.get(position).getMenuName().replace("\n", ""));

        // The hidden position stays INVISIBLE rather than GONE, so it keeps its slot in the grid.
        if (position == mHidePosition) {
            view.setVisibility(View.INVISIBLE);
        }
        //显示小红点
        if (TextUtils.isEmpty(list.get(position).getRedDot())) {
            iv_editmenu_no_read.setVisibility(View.GONE);
        } else {
            if (readMenu.contains(list.get(position).getRedDot())) {
                iv_editmenu_no_read.setVisibility(View.GONE);
            } else {
                iv_editmenu_no_read.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // The read codes are reloaded before the redraw, so a code that jump has just stored hides
        // its dot at once; without this the dot would stay until the adapter is rebuilt.
        readMenu = MenuRedDotDBHelper.getInstance().getAllRedDotCode();
        super.notifyDataSetChanged();
    }

    /** 将一条数据移动到新位置 **/
    public void reorderItems(int oldPosition, int newPosition) {
        // Moves an item by swapping it step by step. For example, with [A,B,C,D] and 0→2, the
        // swaps give [B,A,C,D] and then [B,C,A,D]; with 3→1, they give [A,B,D,C] and then
        // [A,D,B,C]. The final set puts the saved item at its target index. The grid is not
        // refreshed here.
        MyMenuListUserMenuBean temp = list.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        list.set(newPosition, temp);
    }

    /** 隐藏view **/
    public void setHideItem(int hidePosition) {
        // The default of -1 matches no position, so passing -1 shows every cell again.
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    /** 移除view **/
    public void removeItem(int removePosition) {
        // Later items move down one index; mHidePosition is left as it was.
        list.remove(removePosition);
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView rightIcon;
    }

    private OnRightIconClickListener listener;

    public interface OnRightIconClickListener {
        void onClick(int position);
    }

    public void setOnRightIconClickListener(OnRightIconClickListener listener) {
        this.listener = listener;
    }
}
