package com.dalvebex.handtrafficbible.view.scrollview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

/**
 * XListView的头部: 高度随下拉变化, 提示文字随状态变化.
 * 状态 0 下拉刷新, 1 松开刷新, 2 正在刷新.
 */
public class HeaderView extends LinearLayout {

	private final View container;

	private final TextView hint;

	private int state = 0;

	public HeaderView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.xlistview_header, this);
		container = findViewById(R.id.xlistview_header_container);
		hint = (TextView) findViewById(R.id.xlistview_header_hint);
		setVisibleHeight(0);
	}

	public void setState(int state) {
		if (state == this.state) {
			return;
		}
		this.state = state;
		if (state == 1) {
			hint.setText(R.string.xlistview_header_hint_ready);
		} else if (state == 2) {
			hint.setText(R.string.xlistview_header_hint_loading);
		} else {
			hint.setText(R.string.xlistview_header_hint_normal);
		}
	}

	public int getState() {
		return state;
	}

	public void setVisibleHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		return container.getLayoutParams().height;
	}
}
