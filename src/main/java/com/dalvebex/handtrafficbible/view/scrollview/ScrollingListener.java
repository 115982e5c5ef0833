package com.dalvebex.handtrafficbible.view.scrollview;

import android.widget.AbsListView;

/**
 * 可以接收XListView滚动回调的OnScrollListener.
 */
public interface ScrollingListener extends AbsListView.OnScrollListener {
}
