package com.dalvebex.handtrafficbible.view.scrollview;

/**
 * XListView的回调: 下拉刷新(onRefresh)和上拉加载更多(onLoadMore).
 */
public interface RefreshListener {

	void onRefresh();

	void onLoadMore();
}
