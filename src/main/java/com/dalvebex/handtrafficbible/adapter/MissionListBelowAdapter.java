/*
 * Binds TaskInfoList records to rows of item_my_mission_below. Each row shows the short title
 * followed by ">>", an icon loaded through ImageLoaderUtil, a progress line built from the current
 * and needed counts, and either a status image or a button chosen by the user state. Button clicks
 * go to ActMyMissionList.missionBelowListClick, so the adapter's Context must be that activity.
 * The button's inflated background and focus flag are kept under a keyed tag and restored only for
 * user state 3.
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
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.activity.more.ActMyMissionList;
import com.dalvebex.handtrafficbible.d.ImageLoaderUtil;
import com.dalvebex.handtrafficbible.model.TaskInfoList;

import java.util.List;

public class MissionListBelowAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater minInflater;
	private List<TaskInfoList> taskInfoList;
	private ImageLoaderUtil imageLoader;
	public MissionListBelowAdapter(Context mContext,List<TaskInfoList> taskInfoList) {
		super();
		this.mContext=mContext;
		this.taskInfoList=taskInfoList;
		minInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoaderUtil(mContext.getApplicationContext());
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
		// MissionListBelowViewHolder caches the title, button, content text, icon and status image views.
		MissionListBelowViewHolder holder=null;
		if(convertView==null){
			convertView=minInflater.inflate(R.layout.item_my_mission_below, parent, false);
			holder=new MissionListBelowViewHolder();
			holder.title = (TextView)convertView.findViewById(R.id.tv_mission_title);
			holder.button = (Button)convertView.findViewById(R.id.btn_mission);
			holder.content = (TextView)convertView.findViewById(R.id.tv_mission_content);
			holder.icon = (ImageView)convertView.findViewById(R.id.tv_mission_list_icon);
			holder.statusImage = (ImageView)convertView.findViewById(R.id.btn_mission_status_img);
			// Keyed by R.id.btn_mission, and state 3 reads it back with the same key. Index 0
			// holds the Drawable and index 1 the focus flag.
			holder.button.setTag(R.id.btn_mission, new Object[]{holder.button.getBackground(), holder.button.isFocusable()});
			convertView.setTag(holder);
		}else{
			holder=(MissionListBelowViewHolder)convertView.getTag();
		}
		
		TaskInfoList taskInfoList1 = taskInfoList.get(position);
		holder.title.setText(taskInfoList1.getShortTitle()+">>");
		imageLoader.displayImage(taskInfoList1.getIconSrc(), holder.icon);
		// Both colours are resolved on each bind. States 1 and 4 colour the content with
		// collect_text_color, and states 2 and 3 with blue_bg_text_color.
		int textCollectColor = mContext.getResources().getColor(R.color.collect_text_color);
		int textBlueColor = mContext.getResources().getColor(R.color.blue_bg_text_color);
		// States 1 and 2 hide the button with GONE, so it takes no space, and show a status image.
		// States 3 and 4 show the button and make the status image INVISIBLE, so it keeps its
		// space. Any other state touches none of these views.
		switch (taskInfoList1.getUserState()) {
		case 1:
			holder.button.setVisibility(View.GONE);
			holder.statusImage.setVisibility(View.VISIBLE);
			holder.statusImage.setBackgroundResource(R.drawable.not_started_bg);
			holder.content.setTextColor(textCollectColor);
			break;
		case 2:
			holder.button.setVisibility(View.GONE);
			holder.statusImage.setVisibility(View.VISIBLE);
			holder.statusImage.setBackgroundResource(R.drawable.ongoing_bg);
			holder.content.setTextColor(textBlueColor);
			break;
		case 3:
			holder.button.setVisibility(View.VISIBLE);
			// The status image is made invisible here; states 1 and 2 make it visible again.
			holder.statusImage.setVisibility(View.INVISIBLE);
			// Putting the stored defaults back undoes the fixed background and non-focusable flag
			// that state 4 may have left on a recycled button.
			Object[] btnDefaults = (Object[])holder.button.getTag(R.id.btn_mission);
			holder.button.setBackgroundDrawable((Drawable)btnDefaults[0]);
			holder.button.setFocusable((Boolean)btnDefaults[1]);
			holder.button.setText("领取");
			holder.content.setTextColor(textBlueColor);
			break;
		case 4:
			holder.button.setVisibility(View.VISIBLE);
			holder.button.setFocusable(false);
			holder.statusImage.setVisibility(View.INVISIBLE);
			holder.button.setText("已领取");
			holder.button.setBackgroundResource(R.drawable.hs_bg_button);
			holder.content.setTextColor(textCollectColor);
			break;
		default:
			break;
		}
		// Runs after the switch, so it sets the content text for every state. For example, current
		// 2 and need 5 give the prefix followed by "2/5".
		holder.content.setText("进度:"+taskInfoList1.getCurrentNum()+"/"+taskInfoList1.getNeedNum());
		ActMyMissionList context1=(ActMyMissionList)mContext;
		// The listener is attached for every state, including 1 and 2, where the button is GONE.
		holder.button.setOnClickListener(context1.missionBelowListClick(taskInfoList1,position));
		return convertView;
	}
	

}
