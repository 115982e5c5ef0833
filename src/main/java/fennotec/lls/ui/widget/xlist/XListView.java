package fennotec.lls.ui.widget.xlist;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvebex.handtrafficbible.view.scrollview.RefreshListener;

/**
 * 下拉刷新、上拉加载的ListView under the names that the screens call; the pulling, header and
 * footer are com.dalvebex.handtrafficbible.view.scrollview.XListView's.
 */
public class XListView extends com.dalvebex.handtrafficbible.view.scrollview.XListView {

    /** Told when the list is pulled down (onRefresh) or up past its end (onLoadMore). */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The older name of IXListViewListener. */
    public interface XListViewListener extends IXListViewListener {
    }

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setXListViewListener(final IXListViewListener listener) {
        setRefreshListener(listener == null ? null : new RefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }

    public void setPullLoadEnable(boolean enable) {
        setPullLoadEnabled(enable);
    }

    /** Pull to refresh is on from the start; false turns it off. */
    public void setPullRefreshEnable(boolean enable) {
        if (!enable) {
            disablePullRefresh();
        }
    }

    public void setRefreshTime(String time) {
        setHeaderTime(time);
    }
}
