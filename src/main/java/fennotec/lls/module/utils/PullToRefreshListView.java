package fennotec.lls.module.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉刷新的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView list = getRefreshableView();
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}
}
