package com.dalvebex.handtrafficbible.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.adapter.MissionListAboveAdapter;
import com.dalvebex.handtrafficbible.adapter.MissionListBelowAdapter;
import com.dalvebex.handtrafficbible.model.TaskInfo;
import com.dalvebex.handtrafficbible.model.TaskInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * 做任务: 上面是可领取的任务, 下面是进行中的任务; 行里的按钮由本页处理.
 */
public class ActMyMissionList extends Activity {

	private final List<TaskInfo> aboveList = new ArrayList<TaskInfo>();
	private final List<TaskInfoList> belowList = new ArrayList<TaskInfoList>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		ListView above = new ListView(this);
		ListView below = new ListView(this);
		above.setAdapter(new MissionListAboveAdapter(this, aboveList));
		below.setAdapter(new MissionListBelowAdapter(this, belowList));
		root.addView(above);
		root.addView(below);
		setContentView(root);
	}

	/** 可领取任务的按钮: 提示任务的标题. */
	public View.OnClickListener missionAboveListClick(final TaskInfo task, final int position) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ActMyMissionList.this, task.getTitle(), Toast.LENGTH_SHORT).show();
			}
		};
	}

	/** 进行中任务的按钮: 提示进度. */
	public View.OnClickListener missionBelowListClick(final TaskInfoList task, final int position) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ActMyMissionList.this, "进度:" + task.getCurrentNum() + "/" + task.getNeedNum(),
						Toast.LENGTH_SHORT).show();
			}
		};
	}
}
