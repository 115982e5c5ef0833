package com.dalvebex.handtrafficbible.view.scrollview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

/**
 * XListView的底部: 上拉时底边距随拉动变化, 提示文字随状态变化.
 * 状态 0 查看更多, 1 松开载入更多, 2 正在加载.
 */
public class FooterView extends LinearLayout {

	private final View content;

	private final TextView hint;

	private int state = 0;

	public FooterView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this);
		content = findViewById(R.id.xlistview_footer_content);
		hint = (TextView) findViewById(R.id.xlistview_footer_hint);
	}

	public void setState(int state) {
		this.state = state;
		if (state == 1) {
			hint.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == 2) {
			hint.setText(R.string.xlistview_footer_hint_loading);
		} else {
			hint.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	public int getState() {
		return state;
	}

	public void setPullHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		lp.bottomMargin = height;
		content.setLayoutParams(lp);
	}

	public int getPullHeight() {
		return ((LayoutParams) content.getLayoutParams()).bottomMargin;
	}

	/** 隐藏底部 (不再加载更多). */
	public void hide() {
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		lp.height = 0;
		content.setLayoutParams(lp);
		content.setVisibility(View.GONE);
	}

	public void show() {
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		content.setLayoutParams(lp);
		content.setVisibility(View.VISIBLE);
	}
}
