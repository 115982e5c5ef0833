/*
 * Drives an expandable bill list in which each QueryAccountBodyList is a group and its getItems()
 * entries are the children. Group rows show an image, a title, a description and a total charge,
 * plus an arrow whose image and size follow the expanded state. Child rows show a name and a
 * charge, with an arrow only when the item has a sign. Both row types cache their child views in a
 * holder stored as the row's tag, and every lookup reads the constructor's list directly.
 */
package fennotec.lls.ui.adp.selfservice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.V;
import fennotec.lls.bean.selfservice.QueryAccountBodyItems;
import fennotec.lls.bean.selfservice.QueryAccountBodyList;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.SDKTools;

public class NewBillExpandableAdp extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Each group's getItems() must be non-null, because getChildrenCount and getChildView call
     * size() and get() on it.
     */
    private ArrayList<QueryAccountBodyList> groupList;

    public NewBillExpandableAdp(Context context, ArrayList<QueryAccountBodyList> groupList) {
        this.mContext = context;
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds reporting false. They change
        // whenever the list order changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // Group rows are inflated once and their holders reused, so every field is rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_newbill_group, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.iiv_newbill_group = (ImageView) V.f(convertView, R.id.iiv_newbill_group);
            groupViewHolder.itv_newbill_g_title = (TextView) V.f(convertView, R.id.itv_newbill_g_title);
            groupViewHolder.itv_newbill_g_surplus = (TextView) V.f(convertView, R.id.itv_newbill_g_surplus);
            groupViewHolder.itv_newbill_g_cost = (TextView) V.f(convertView, R.id.itv_newbill_g_cost);
            groupViewHolder.iiv_newbill_group_arrow = (ImageView) V.f(convertView, R.id.iiv_newbill_group_arrow);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Expanded groups get the down arrow at 17x11 dp, and collapsed ones get the side arrow at
        // 12x16 dp. Both sizes are converted to pixels for the screen density before loading.
        if (isExpanded) {//展开
            SDKTools.showResImagesAndSizeToView(mContext, R.mipmap.iv_newbill_arrowbolddown, DisplayUtils.dip2px(mContext, 17), DisplayUtils.dip2px(mContext, 11), groupViewHolder.iiv_newbill_group_arrow);
        } else {
            SDKTools.showResImagesAndSizeToView(mContext, R.mipmap.iv_newbill_arrowbold, DisplayUtils.dip2px(mContext, 12), DisplayUtils.dip2px(mContext, 16), groupViewHolder.iiv_newbill_group_arrow);
        }
        QueryAccountBodyList groupBean = groupList.get(groupPosition);
        // The image, title, description and total come straight from the group bean.
        SDKTools.showImagesToView(mContext, groupBean.getImgUrl(), groupViewHolder.iiv_newbill_group);
        groupViewHolder.itv_newbill_g_title.setText(groupBean.getItemName());
        groupViewHolder.itv_newbill_g_surplus.setText(groupBean.getPerDesc());
        groupViewHolder.itv_newbill_g_cost.setText(groupBean.getTtlCharge());
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;

        // Child rows follow the same pattern as group rows: inflate once, keep the holder in the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_newbill_child, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.itv_newbill_c_title = (TextView) V.f(convertView, R.id.itv_newbill_c_title);
            childViewHolder.itv_newbill_c_cost = (TextView) V.f(convertView, R.id.itv_newbill_c_cost);
            childViewHolder.iiv_newbill_child_arrow = (ImageView) V.f(convertView, R.id.iiv_newbill_child_arrow);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Children are read by index from the group's item list, so childPosition must be below
        // getChildrenCount for that group.
        QueryAccountBodyItems childBean = groupList.get(groupPosition).getItems().get(childPosition);
        childViewHolder.itv_newbill_c_title.setText(childBean.getName());
        childViewHolder.itv_newbill_c_cost.setText(childBean.getCharge());
        // The arrow shows only when the item's sign is non-empty. Visibility is set in both
        // branches so a recycled child row never keeps a stale arrow.
        if (TextUtils.isEmpty(groupList.get(groupPosition).getItems().get(childPosition).getSign())) {
            childViewHolder.iiv_newbill_child_arrow.setVisibility(View.INVISIBLE);
        } else {
            childViewHolder.iiv_newbill_child_arrow.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver click events for child rows.
        return true;
    }

    /**
     * Holds a group row's views; ChildViewHolder below does the same for child rows.
     */
    static class GroupViewHolder {
        TextView itv_newbill_g_surplus, itv_newbill_g_title, itv_newbill_g_cost;
        ImageView iiv_newbill_group, iiv_newbill_group_arrow;
    }

    static class ChildViewHolder {
        TextView itv_newbill_c_title, itv_newbill_c_cost;
        ImageView iiv_newbill_child_arrow;
    }
}
