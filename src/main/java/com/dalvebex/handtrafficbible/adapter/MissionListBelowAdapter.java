package com.dalvebex.handtrafficbible.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.activity.more.ActMyMissionList;
import com.dalvebex.handtrafficbible.d.k;
import com.dalvebex.handtrafficbible.model.TaskInfoList;

import java.util.List;

/**
 * Feeds the lower mission list; rows show progress and a status image, and button clicks go to
 * ActMyMissionList.
 */
public class MissionListBelowAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater minInflater;
	private List<TaskInfoList> taskInfoList;
	private k imageLoader;
	public MissionListBelowAdapter(Context mContext,List<TaskInfoList> taskInfoList) {
		super();
		this.mContext=mContext;
		this.taskInfoList=taskInfoList;
		minInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new k(mContext.getApplicationContext());
	}

	@Override
	public int getCount() {
		return taskInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return taskInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder i caches the title, button, content text, icon and status image views.
		i holder=null;
		if(convertView==null){
			convertView=minInflater.inflate(R.layout.item_my_mission_below, parent, false);
			holder=new i();
			holder.a = (TextView)convertView.findViewById(R.id.tv_mission_title);
			holder.b = (Button)convertView.findViewById(R.id.btn_mission);
			holder.c = (TextView)convertView.findViewById(R.id.tv_mission_content);
			holder.d = (ImageView)convertView.findViewById(R.id.tv_mission_list_icon);
			holder.e = (ImageView)convertView.findViewById(R.id.btn_mission_status_img);
			holder.b.setTag(R.id.btn_mission, new Object[]{holder.b.getBackground(), holder.b.isFocusable()});
			convertView.setTag(holder);
		}else{
			holder=(i)convertView.getTag();
		}
		
		TaskInfoList taskInfoList1 = taskInfoList.get(position);
		// The title gets ">>" appended, e.g. "Sign in" becomes "Sign in>>".
		holder.a.setText(taskInfoList1.getShortTitle()+">>");
		imageLoader.a(taskInfoList1.getIconSrc(), holder.d);
		int textCollectColor = mContext.getResources().getColor(R.color.collect_text_color);
		int textBlueColor = mContext.getResources().getColor(R.color.blue_bg_text_color);
		// States 1 and 2 hide the button and show a status image; 3 and 4 show the button and hide
		// the image; any other state leaves a recycled row's settings as they were.
		switch (taskInfoList1.getUserState()) {
		case 1:
			holder.b.setVisibility(View.GONE);
			holder.e.setVisibility(View.VISIBLE);
			holder.e.setBackgroundResource(R.drawable.not_started_bg);
			holder.c.setTextColor(textCollectColor);
			break;
		case 2:
			holder.b.setVisibility(View.GONE);
			holder.e.setVisibility(View.VISIBLE);
			holder.e.setBackgroundResource(R.drawable.ongoing_bg);
			holder.c.setTextColor(textBlueColor);
			break;
		case 3:
			holder.b.setVisibility(View.VISIBLE);
			// The status image is made invisible here; states 1 and 2 make it visible again.
			holder.e.setVisibility(View.INVISIBLE);
			Object[] btnDefaults = (Object[])holder.b.getTag(R.id.btn_mission);
			holder.b.setBackgroundDrawable((Drawable)btnDefaults[0]);
			holder.b.setFocusable((Boolean)btnDefaults[1]);
			holder.b.setText("领取");
			holder.c.setTextColor(textBlueColor);
			break;
		case 4:
			holder.b.setVisibility(View.VISIBLE);
			holder.b.setFocusable(false);
			holder.e.setVisibility(View.INVISIBLE);
			holder.b.setText("已领取");
			holder.b.setBackgroundResource(R.drawable.hs_bg_button);
			holder.c.setTextColor(textCollectColor);
			break;
		default:
			break;
		}
		// Progress reads current/needed, e.g. 3 of 5 gives "进度:3/5"; it is set after the colour,
		// whatever the state.
		holder.c.setText("进度:"+taskInfoList1.getCurrentNum()+"/"+taskInfoList1.getNeedNum());
		ActMyMissionList context1=(ActMyMissionList)mContext;
		holder.b.setOnClickListener(context1.missionBelowListClick(taskInfoList1,position));
		return convertView;
	}
	

}
