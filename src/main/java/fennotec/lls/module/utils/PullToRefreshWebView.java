package fennotec.lls.module.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可下拉刷新的 WebView
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context) {
		super(context);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		return new WebView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return getRefreshableView().getScrollY() == 0;
	}
}
