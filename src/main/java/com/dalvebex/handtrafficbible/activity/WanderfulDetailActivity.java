package com.dalvebex.handtrafficbible.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.model.WonderfulModel;

/**
 * 精彩活动详情: 活动名, 简介, 截止时间和参与人数 (来自列表或推送的"wonderfulModel").
 */
public class WanderfulDetailActivity extends com.dalvebex.handtrafficbible.application.ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(30, 30, 30, 30);
		setContentView(root);
		WonderfulModel model = (WonderfulModel) getIntent().getSerializableExtra("wonderfulModel");
		if (model == null) {
			finish();
			return;
		}
		addText(root, model.getActivityName());
		addText(root, model.getActivityIntroduce());
		if (model.getEndDate() != null) {
			addText(root, "截止时间：" + model.getEndDate());
		}
		if (model.getPeopleNum() != null) {
			addText(root, "参与人数：" + model.getPeopleNum());
		}
	}

	private void addText(LinearLayout root, String text) {
		if (text == null) {
			return;
		}
		TextView view = new TextView(this);
		view.setText(text);
		view.setPadding(0, 10, 0, 10);
		root.addView(view);
	}

	@Override
	public void refresh(Object... param) {
	}
}
