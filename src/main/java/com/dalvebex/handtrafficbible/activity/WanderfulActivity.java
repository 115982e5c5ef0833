package com.dalvebex.handtrafficbible.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.model.WonderfulModel;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩活动页签: 列出首页查到的活动(MainTabActivity.wanderfList), 点击看活动详情.
 * 打开时记下看过的活动, 首页便不再提示新活动.
 */
public class WanderfulActivity extends com.dalvebex.handtrafficbible.application.ParentActivity {

	private ListView listView;

	private TextView emptyText;

	private List<WonderfulModel> list = new ArrayList<WonderfulModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		emptyText = new TextView(this);
		emptyText.setText("暂无活动");
		emptyText.setPadding(30, 30, 30, 30);
		android.widget.LinearLayout root = new android.widget.LinearLayout(this);
		root.setOrientation(android.widget.LinearLayout.VERTICAL);
		root.addView(emptyText);
		root.addView(listView);
		setContentView(root);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(WanderfulActivity.this, WanderfulDetailActivity.class);
				intent.putExtra("wonderfulModel", list.get(position));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getParent() instanceof MainTabActivity) {
			MainTabActivity mainTab = (MainTabActivity) getParent();
			if (mainTab.wanderfList != null) {
				list = mainTab.wanderfList;
			}
			mainTab.iconStopAn();
		}
		List<String> names = new ArrayList<String>();
		JSONArray ids = new JSONArray();
		for (WonderfulModel model : list) {
			names.add(model.getActivityName());
			ids.put(model.getId());
		}
		new com.dalvebex.handtrafficbible.d.AccountUtil(this).saveWonderfulIds(ids.toString());
		emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return getBackKeyDown(event);
	}

	@Override
	public void refresh(Object... param) {
	}
}
