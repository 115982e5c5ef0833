/*
 * Binds a list of TaskInfo records to rows of item_my_mission_above. Each row shows the title, the
 * short title and an icon fetched through ImageLoaderUtil, plus a button whose label depends on
 * the task id and, for id 1, on the user state. Every row's click listener comes from
 * ActMyMissionList.missionAboveListClick, so the Context handed to the constructor must be that
 * activity, or the cast in getView throws ClassCastException. The button's inflated background and
 * focus flag are captured once per new row and put back on every bind.
 */
package com.dalvebex.handtrafficbible.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.activity.more.ActMyMissionList;
import com.dalvebex.handtrafficbible.d.ImageLoaderUtil;
import com.dalvebex.handtrafficbible.model.TaskInfo;

import java.util.List;

public class MissionListAboveAdapter extends BaseAdapter{
	
	private Context mContext;
	private LayoutInflater minInflater;
	private List<TaskInfo> taskInfo;
	private ImageLoaderUtil imageLoader;

	public MissionListAboveAdapter(Context mContext,List<TaskInfo> taskInfo) {
		super();
		this.mContext=mContext;
		this.taskInfo=taskInfo;
		minInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoaderUtil(mContext.getApplicationContext());
	}

	@Override
	public int getCount() {
		// The list is read by reference on each call, and a null list would throw
		// NullPointerException here.
		return taskInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return taskInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// MissionListAboveViewHolder caches the row's views, so findViewById runs only when a row
		// is first inflated.
		MissionListAboveViewHolder holder=null;
		if(convertView==null){
			convertView=minInflater.inflate(R.layout.item_my_mission_above, parent, false);
			holder=new MissionListAboveViewHolder();
			holder.mainLayout=(LinearLayout)convertView.findViewById(R.id.ll_main_layout);
			holder.title = (TextView)convertView.findViewById(R.id.tv_mission_title);
			holder.button = (Button)convertView.findViewById(R.id.btn_mission);
			holder.content = (TextView)convertView.findViewById(R.id.tv_mission_content);
			holder.icon = (ImageView)convertView.findViewById(R.id.tv_mission_list_icon);
			// Stores the button's inflated background Drawable and focus flag as a two-element
			// array in its tag. The restore step below reads index 0 as the Drawable and index 1
			// as the Boolean, so that order must be kept.
			holder.button.setTag(new Object[]{holder.button.getBackground(), holder.button.isFocusable()});
			convertView.setTag(holder);
		}else{
			holder=(MissionListAboveViewHolder)convertView.getTag();
		}
		
		TaskInfo taskInfoList = taskInfo.get(position);
		holder.title.setText(taskInfoList.getTitle());
		holder.content.setText(taskInfoList.getShortTitle());
		imageLoader.displayImage(taskInfoList.getIconSrc(), holder.icon);
		
		// With one row, that row gets my_mission_itme_bg. With two or more rows, position 0 gets
		// my_mission_itme_bg and every later row gets my_mission_itme_below_bg. For example, size
		// 3 gives bg, below, below for positions 0, 1 and 2.
		if(taskInfo.size()==1){
			holder.mainLayout.setBackgroundResource(R.drawable.my_mission_itme_bg);
		}else if(taskInfo.size()>=2){
			if(position==0){
				holder.mainLayout.setBackgroundResource(R.drawable.my_mission_itme_bg);
			}else{
				holder.mainLayout.setBackgroundResource(R.drawable.my_mission_itme_below_bg);
			}
		}
		// Casting index 1 to Boolean works because isFocusable() was autoboxed when the array was
		// built.
		Object[] buttonDefaults=(Object[])holder.button.getTag();
		holder.button.setBackgroundDrawable((Drawable)buttonDefaults[0]);
		holder.button.setFocusable((Boolean)buttonDefaults[1]);
		// For id 1, every inner case attaches its listener and returns at once. Ids 2, 3 and -1
		// only set a label and then reach the shared listener code after the switch. Any other id
		// leaves the button text as it was.
		switch (taskInfoList.getId()) {
		case 1:
			switch (taskInfoList.getUserState()) {
			case 0:
				holder.button.setText("领取");
				ActMyMissionList contextAbove0=(ActMyMissionList)mContext;
				holder.button.setOnClickListener(contextAbove0.missionAboveListClick(taskInfoList,position));
				return convertView;
			case 1:
				// Only this branch changes focusability and background; both are restored to the
				// inflated defaults before the switch for every row.
				holder.button.setFocusable(false);
				holder.button.setText("已领取");
				holder.button.setBackgroundResource(R.drawable.hs_bg_button);
				ActMyMissionList contextAbove1=(ActMyMissionList)mContext;
				holder.button.setOnClickListener(contextAbove1.missionAboveListClick(taskInfoList,position));
				return convertView;

			// User states other than 0 and 1 change no text, so the label stays whatever this view
			// last showed.
			default:
				ActMyMissionList contextAboveDefault=(ActMyMissionList)mContext;
				holder.button.setOnClickListener(contextAboveDefault.missionAboveListClick(taskInfoList,position));
				return convertView;
			}
		case 2:
			holder.button.setText("参加");
			break;
		case 3:
			holder.button.setText("详情");
			break;
		case -1:
			holder.button.setText("详情");
			break;

		default:
			break;
		}
		// Reached for every id other than 1. The listener receives the task and its position.
		ActMyMissionList context2=(ActMyMissionList)mContext;
		holder.button.setOnClickListener(context2.missionAboveListClick(taskInfoList,position));
		return convertView;
	}
	
}
