package com.dalvebex.handtrafficbible.view.scrollview;

import android.view.ViewTreeObserver;

/**
 * 布局完成后取得头部内容的高度,作为下拉刷新的阈值.
 */
final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final XListView listView;

	HeaderLayoutListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		listView.headerHeight = listView.headerContent.getHeight();
		listView.headerContent.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
	}
}
