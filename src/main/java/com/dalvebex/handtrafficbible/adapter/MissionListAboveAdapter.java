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
import com.dalvebex.handtrafficbible.d.k;
import com.dalvebex.handtrafficbible.model.TaskInfo;

import java.util.List;

/**
 * Feeds the upper list of a mission screen; every row's button click is delegated back to the
 * hosting screen, so the context must be an ActMyMissionList.
 */
public class MissionListAboveAdapter extends BaseAdapter{
	
	private Context mContext;
	private LayoutInflater minInflater;
	private List<TaskInfo> taskInfo;
	private k imageLoader;

	public MissionListAboveAdapter(Context mContext,List<TaskInfo> taskInfo) {
		super();
		this.mContext=mContext;
		this.taskInfo=taskInfo;
		// The inflater comes from the passed context, while the image loader below is given the
		// application context.
		minInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new k(mContext.getApplicationContext());
	}

	@Override
	public int getCount() {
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
		// Holder h caches the row's views in fields a to e, so findViewById runs only when a row
		// is first inflated.
		h holder=null;
		if(convertView==null){
			convertView=minInflater.inflate(R.layout.item_my_mission_above, parent, false);
			holder=new h();
			holder.e=(LinearLayout)convertView.findViewById(R.id.ll_main_layout);
			holder.a = (TextView)convertView.findViewById(R.id.tv_mission_title);
			holder.b = (Button)convertView.findViewById(R.id.btn_mission);
			holder.c = (TextView)convertView.findViewById(R.id.tv_mission_content);
			holder.d = (ImageView)convertView.findViewById(R.id.tv_mission_list_icon);
			holder.b.setTag(new Object[]{holder.b.getBackground(), holder.b.isFocusable()});
			convertView.setTag(holder);
		}else{
			holder=(h)convertView.getTag();
		}
		
		TaskInfo taskInfoList = taskInfo.get(position);
		holder.a.setText(taskInfoList.getTitle());
		holder.c.setText(taskInfoList.getShortTitle());
		imageLoader.a(taskInfoList.getIconSrc(), holder.d);
		
		// A lone row and the first of several rows share one background; every later row uses the
		// "below" background.
		if(taskInfo.size()==1){
			holder.e.setBackgroundResource(R.drawable.my_mission_itme_bg);
		}else if(taskInfo.size()>=2){
			if(position==0){
				holder.e.setBackgroundResource(R.drawable.my_mission_itme_bg);
			}else{
				holder.e.setBackgroundResource(R.drawable.my_mission_itme_below_bg);
			}
		}
		Object[] buttonDefaults=(Object[])holder.b.getTag();
		holder.b.setBackgroundDrawable((Drawable)buttonDefaults[0]);
		holder.b.setFocusable((Boolean)buttonDefaults[1]);
		// The button text depends first on the task id, then for id 1 on the user state; cases 1
		// and 2 leave text from a recycled row in place.
		switch (taskInfoList.getId()) {
		case 1:
			switch (taskInfoList.getUserState()) {
			case 0:
				holder.b.setText("领取");
				// The context is cast on every call, so a host of any other type throws
				// ClassCastException while the row is drawn.
				ActMyMissionList contextAbove0=(ActMyMissionList)mContext;
				holder.b.setOnClickListener(contextAbove0.missionAboveListClick(taskInfoList,position));
				return convertView;
			case 1:
				// Only this branch changes focusability and background; both are restored to the
				// inflated defaults before the switch for every row.
				holder.b.setFocusable(false);
				holder.b.setText("已领取");
				holder.b.setBackgroundResource(R.drawable.hs_bg_button);
				ActMyMissionList contextAbove1=(ActMyMissionList)mContext;
				holder.b.setOnClickListener(contextAbove1.missionAboveListClick(taskInfoList,position));
				return convertView;

			default:
				ActMyMissionList contextAboveDefault=(ActMyMissionList)mContext;
				holder.b.setOnClickListener(contextAboveDefault.missionAboveListClick(taskInfoList,position));
				return convertView;
			}
		case 2:
			holder.b.setText("参加");
			break;
		case 3:
			holder.b.setText("详情");
			break;
		case -1:
			holder.b.setText("详情");
			break;

		default:
			break;
		}
		ActMyMissionList context2=(ActMyMissionList)mContext;
		holder.b.setOnClickListener(context2.missionAboveListClick(taskInfoList,position));
		return convertView;
	}
	
}
