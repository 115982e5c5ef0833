package com.dalvebex.handtrafficbible.view.scrollview;

import android.view.View;

/**
 * 点击footer时加载更多.
 */
final class FooterClickListener implements View.OnClickListener {

	private final XListView listView;

	FooterClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}
}
