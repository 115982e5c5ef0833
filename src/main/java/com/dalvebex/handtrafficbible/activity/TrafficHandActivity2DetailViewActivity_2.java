package com.dalvebex.handtrafficbible.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.model.Goods;
import com.dalvebex.handtrafficbible.model.TrafficPackageModel;

/**
 * 流量包详情: 流量掌柜列表中点击的流量包("model")的名称, 简介, 说明和温馨提示.
 */
public class TrafficHandActivity2DetailViewActivity_2 extends com.dalvebex.handtrafficbible.application.ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(30, 30, 30, 30);
		setContentView(root);
		TrafficPackageModel model = (TrafficPackageModel) getIntent().getSerializableExtra("model");
		Goods goods = model == null ? null : model.getGoods();
		if (goods == null) {
			finish();
			return;
		}
		for (String text : new String[] { goods.getShowName(), goods.getSummary(),
				goods.getDescription(), goods.getWarmPrompt() }) {
			if (text != null) {
				TextView view = new TextView(this);
				view.setText(text);
				view.setPadding(0, 10, 0, 10);
				root.addView(view);
			}
		}
	}

	@Override
	public void refresh(Object... param) {
	}
}
