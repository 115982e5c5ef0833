/*
 * Decides whether a scrollable view is at its top or bottom edge by adapting several widget types
 * to the Pullable interface. getPullAble picks an adapter from the view's runtime type. Each
 * adapter answers isGetTop and isGetBottom from the wrapped view's current scroll state, and for
 * all three adapters top means scrollY at or below 0 or the first item fully in view.
 */
package fennotec.lls.ui.wgt;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class CanPullUtil {

    /**
     * 传显示类型获得对应的PullAbale对象
     */
    public static Pullable getPullAble(View view) {
        Pullable pullable = null;
        if (view == null) {
            return null;
        } else if (view instanceof Pullable) {
            pullable = (Pullable) view;
        } else if (view instanceof AbsListView) {
            pullable = new AbsListViewCanPull((AbsListView) view);
        } else if (view instanceof ScrollView || view instanceof NestedScrollView) {
            pullable = new ScrollViewCanPull((ViewGroup) view);
        } else if (view instanceof WebView) {
            pullable = new WebViewCanPull((WebView) view);
        }
        return pullable;
    }

    /**
     * WebView的dropdown接口实现类
     */
    private static class WebViewCanPull implements Pullable {
        WebView webView;

        public WebViewCanPull(WebView webView) {
            this.webView = webView;
        }

        @Override
        public boolean isGetTop() {
            return webView.getScrollY() <= 0;
        }

        @Override
        public boolean isGetBottom() {
            // getContentHeight is unscaled, so it is multiplied by the scale before the visible
            // height is subtracted, e.g. content 1000, scale 2, height 800 puts the bottom at
            // scrollY 1200 or more.
            return webView.getScrollY() >= webView.getContentHeight() * webView.getScale() - webView.getMeasuredHeight();
        }

    }

    /**
     * ScrollView的dropdown接口实现类
     */
    private static class ScrollViewCanPull implements Pullable {
        ViewGroup scrollView;

        public ScrollViewCanPull(ViewGroup scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public boolean isGetTop() {
            return scrollView.getScrollY() <= 0;
        }

        @Override
        public boolean isGetBottom() {
            // A container with no child counts as at the bottom; otherwise the limit is the first
            // child's height minus the visible height, e.g. 2000 - 800 = 1200.
            return scrollView.getChildCount() == 0 || scrollView.getScrollY() >= scrollView.getChildAt(0).getHeight() - scrollView.getMeasuredHeight();
        }

    }

    /**
     * AbsListView的dropdown接口实现类
     */
    private static class AbsListViewCanPull implements Pullable {
        AbsListView absListView;

        public AbsListViewCanPull(AbsListView absListView) {
            this.absListView = absListView;
        }

        @Override
        public boolean isGetTop() {
            // An empty list counts as at the top; otherwise item 0 must be visible with its top
            // edge not above the top padding.
            return absListView.getCount() == 0
                    || (absListView.getFirstVisiblePosition() == 0 && absListView.getChildAt(0).getTop() >= absListView
                            .getPaddingTop());
        }

        @Override
        public boolean isGetBottom() {

            final int firstVisPos = absListView.getFirstVisiblePosition();
            final int lastVisPos = absListView.getLastVisiblePosition();

            final int count = absListView.getCount();
            if (count == 0) {
                return true;
            } else if (lastVisPos == count - 1) {
                // getChildAt takes an index among visible children, so the adapter position is
                // offset by the first visible one: first 10 and last 14 give child 4, which must
                // end inside the bottom padding.
                final View bottomChildView = absListView.getChildAt(lastVisPos - firstVisPos);
                if (bottomChildView != null && bottomChildView.getBottom() <= absListView.getMeasuredHeight() - absListView.getPaddingBottom()) {
                    return true;
                }
            }
            
            return false;
        }
    }
}
