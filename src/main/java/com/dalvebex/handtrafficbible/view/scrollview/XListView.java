/*
 * Extends ListView with a header and footer that stretch under vertical drags. onTouchEvent grows
 * the header at the list top and the footer at the bottom, damps the finger movement and updates
 * their numeric states. On release it may start a refresh or load-more callback through
 * RefreshListener. A Scroller then animates the stretched view back, and computeScroll writes each
 * step into whichever view scrollTarget names. The caller ends each phase with stopRefresh or
 * stopLoadMore.
 */
package com.dalvebex.handtrafficbible.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

/**
 * 支持下拉刷新和上拉加载更多的ListView.
 * 
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * headerView
	 */
	private HeaderView headerView;

	RelativeLayout headerContent;

	private TextView headerTime;

	int headerHeight;

	/**
	 * footerView
	 */
	private FooterView footerView;

	private AbsListView.OnScrollListener scrollListener;

	private RefreshListener refreshListener;

	/**
	 * -1 means no earlier touch position is known, so onTouchEvent takes the current one as its
	 * start.
	 */
	private float lastY = -1;

	private boolean pullRefreshEnabled = true;

	private boolean pullLoadEnabled;

	private boolean refreshing = false;

	private boolean loadingMore;

	private Scroller scroller;

	/**
	 * 0 makes computeScroll drive the header height; any other value drives the footer pull
	 * height.
	 */
	private int scrollTarget;

	private boolean footerAdded = false;

	/**
	 * Copied in onScroll; onTouchEvent compares the last visible position with it to find the list
	 * bottom.
	 */
	private int totalItemCount;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The list registers itself, and the public setOnScrollListener only stores the caller's
		// listener so events can be passed on.
		super.setOnScrollListener(this);

		headerView = new HeaderView(context);
		headerContent = (RelativeLayout) headerView
				.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) headerView
				.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);

		footerView = new FooterView(context);

		// 初始化获取headerHeight
		headerView
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(new HeaderLayoutListener(this));
	}

	/**
	 * 滚动过程中的回调,目前不做处理.
	 */
	private void dispatchScroll() {

		if (scrollListener instanceof ScrollingListener) {
			AbsListView.OnScrollListener os = scrollListener;
		}
	}

	/**
	 * 刷新或者加载更多完毕后启动自动回弹的效果.
	 */
	private void startSpringBack() {
		// A refreshing header no taller than headerHeight is left alone. Otherwise it animates
		// over 400 ms to headerHeight while refreshing, or else to 0. With headerHeight 100 and
		// 160 visible while refreshing, it scrolls from 160 by -60.
		int scrollY = headerView.getVisibleHeight();
		if (scrollY == 0) {
			return;
		}
		if (refreshing && scrollY <= headerHeight) {
			return;
		}
		int finalY = 0;
		if (refreshing && scrollY > headerHeight) {
			finalY = headerHeight;
		}
		scrollTarget = 0;
		scroller.startScroll(0, scrollY, 0, finalY - scrollY, 400);
		invalidate();
	}

	/**
	 * 加载更多逻辑
	 */
	final void startLoadMore() {
		// Drag updates in onTouchEvent skip the footer state while loadingMore is true, so state 2
		// stays until stopLoadMore.
		loadingMore = true;
		footerView.setState(2);
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	/** 关闭下拉刷新功能 */
	public final void disablePullRefresh() {
		pullRefreshEnabled = false;
		if (pullRefreshEnabled == false) {
			// Only the header's content is hidden; the header view stays in the list.
			headerContent.setVisibility(View.GONE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	public final void setRefreshListener(RefreshListener l) {
		refreshListener = l;
	}

	/**
	 * 设置头部显示的时间.
	 */
	public final void setHeaderTime(String s) {
		headerTime.setText(s);
	}

	/**
	 * 设置是否启用上拉加载更多.
	 */
	public final void setPullLoadEnabled(boolean pullLoadEnabled) {
		this.pullLoadEnabled = pullLoadEnabled;
		if (pullLoadEnabled == false) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			// Re-enabling clears any unfinished load, so the footer goes back to state 0 and takes
			// clicks again.
			loadingMore = false;
			footerView.show();
			footerView.setState(0);
			footerView.setOnClickListener(new FooterClickListener(this));
		}
	}

	public final void stopRefresh() {
		if (refreshing == true) {
			refreshing = false;
			startSpringBack();
		}
	}

	public final void stopLoadMore() {
		if (loadingMore == true) {
			loadingMore = false;
			footerView.setState(0);
		}
	}

	@Override
	public void computeScroll() {
		// While the animation runs, each frame writes its Y into the chosen view and posts another
		// invalidate for the next frame.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == 0) {
				headerView.setVisibleHeight(scroller.getCurrY());
			} else {
				footerView.setPullHeight(scroller.getCurrY());
			}
			postInvalidate();
			dispatchScroll();
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header stretches only when position 0 is visible and the header is already open
			// or the finger moves down. Movement is divided by 1.8, so a 90 px drag adds 50 px.
			if (getFirstVisiblePosition() == 0
					&& (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
				// 若是最顶部,则不断重写布局;
				float f = deltaY / 1.8F;
				headerView.setVisibleHeight((int) f + headerView.getVisibleHeight());
				// 拖动时更新状态:超过头部高度则准备刷新
				if (pullRefreshEnabled && !refreshing) {
					if (headerView.getVisibleHeight() > headerHeight) {
						headerView.setState(1);
					} else {
						headerView.setState(0);
					}
				}
				setSelection(0);
				dispatchScroll();
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getPullHeight() > 0 || deltaY < 0)) {
				// 若是最底端,则不断重写布局;
				float f = -deltaY / 1.8F;
				// Upward movement (negative deltaY) grows the footer, and a pull over 50 px marks
				// it ready to load.
				int h = (int) f + footerView.getPullHeight();
				// 若是状态允许被一滑动就刷新
				if (pullLoadEnabled && !loadingMore) {
					// 拖动时更新状态:超过50则准备加载
					if (h > 50) {
						footerView.setState(1);
					} else {
						footerView.setState(0);
					}
				}
				footerView.setPullHeight(h);
			}
			break;
		default:
			// Any action other than down or move ends the drag and resets the sentinel.
			lastY = -1;
			// headerView rebound
			if (getFirstVisiblePosition() == 0) {
				// Releasing with the header taller than headerHeight starts a refresh, and the
				// spring-back then stops at headerHeight rather than closing.
				if (pullRefreshEnabled
						&& headerView.getVisibleHeight() > headerHeight) {
					refreshing = true;
					headerView.setState(2);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				startSpringBack();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				// footerView rebound
				if (pullLoadEnabled && !loadingMore
						&& footerView.getPullHeight() > 50) {
					startLoadMore();
				}
				// A pulled-open footer animates back to 0 on release, even after loading has
				// started.
				int scrollY2 = footerView.getPullHeight();
				if (scrollY2 > 0) {
					scrollTarget = 1; // bottom
					scroller.startScroll(0, scrollY2, 0, -scrollY2, 400);
					invalidate();
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added only once, before the first adapter is passed to the list.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(
			AbsListView.OnScrollListener scrollListener) {
		// Only stored; events reach it through onScroll and onScrollStateChanged.
		this.scrollListener = scrollListener;
	}

}
