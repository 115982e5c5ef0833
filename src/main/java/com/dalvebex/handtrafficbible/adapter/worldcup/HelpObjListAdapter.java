/*
 * Backs an ExpandableListView with two levels. Each HelpObjectEntity is a group row showing its
 * rank number, type name and an arrow. The entries in its help entity list supply the child rows,
 * and each child row shows one entry's content. Group and child views are cached in
 * HelpGroupViewHolder and HelpChildViewHolder instances stored as tags. Only the Context is kept
 * from the constructor arguments, and only to obtain the LayoutInflater.
 */
package com.dalvebex.handtrafficbible.adapter.worldcup;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.model.HelpEntity;
import com.dalvebex.handtrafficbible.model.HelpObjectEntity;

import java.util.ArrayList;

public class HelpObjListAdapter extends BaseExpandableListAdapter {

	private ArrayList<HelpObjectEntity> list;
	private LayoutInflater inflater;

	public HelpObjListAdapter(Context context, ExpandableListView expandableListView,
			ArrayList<HelpObjectEntity> lists) {
		// Stored without copying, so later changes to the caller's list show once the view is
		// refreshed.
		list = lists;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the group's whole help entity list, and childPosition is not consulted.
		return list.get(groupPosition).getHelpEntityList();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		HelpChildViewHolder holder=null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_help_child, null);
			holder=new HelpChildViewHolder(this);
			holder.content=(TextView)convertView.findViewById(R.id.tv_help_conten);
			convertView.setTag(holder);
		}else{
			holder=(HelpChildViewHolder)convertView.getTag();
		}
		
		// The cast needs the group's list to hold HelpEntity items. The list view requests only
		// child positions below the count from getChildrenCount.
		HelpEntity johp = (HelpEntity) list.get(groupPosition).getHelpEntityList().get(childPosition);
		holder.content.setText(johp.getContent());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		Log.i("size1", list.get(groupPosition).getHelpEntityList() == null ? "0"
				: list.get(groupPosition).getHelpEntityList().size() + "");
		// A group whose entity list is null reports zero children, so expanding it shows nothing
		// and getChildView is never called for it.
		return list.get(groupPosition).getHelpEntityList() != null ? list
				.get(groupPosition).getHelpEntityList().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		Log.i("siz2e", groupPosition + "");
		return list.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		Log.i("size", list == null ? "0" : list.size() + "");
		// A null list yields no groups, which keeps every other method from being called with a
		// group position.
		return list != null ? list.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		HelpGroupViewHolder holder=null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_help_group, null);
			holder=new HelpGroupViewHolder(this);
			holder.rankNum=(TextView)convertView.findViewById(R.id.lv_group_num);
			holder.typeName=(TextView)convertView.findViewById(R.id.help_type_name);
			holder.arrow=(ImageView)convertView.findViewById(R.id.help_type_img);
			convertView.setTag(holder);
		}else{
			holder=(HelpGroupViewHolder)convertView.getTag();
		}
		
		holder.typeName.setText(list.get(groupPosition).getTypeName());
		// Concatenating turns the rank into text, so setText receives a string whatever type
		// getRankNum returns, and a number is never taken as a resource id.
		holder.rankNum.setText(list.get(groupPosition).getRankNum()+ "");
		
		
		// Set on every bind because group views are recycled. botton_b is shown while expanded and
		// botton_r while collapsed.
		if (isExpanded) {
			holder.arrow.setImageResource(R.drawable.botton_b);
		} else {
			holder.arrow.setImageResource(R.drawable.botton_r);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they do not follow an item when the list is reordered.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets the list deliver child clicks.
		return true;
	}

}
