package fennotec.lls.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 竖直翻页布局: each child fills the whole layout and they are stacked top to bottom; a swipe up or
 * down past a quarter of the height turns to the next or previous page and tells the listener.
 */
public class VerticalLinearLayout extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageChange(int currentPage);
    }

    private final Scroller mScroller;
    private int mCurrentPage = 0;
    private float mLastY, mDownScrollY;
    private OnPageChangeListener mListener;

    public VerticalLinearLayout(Context context) {
        this(context, null);
    }

    public VerticalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * h, r - l, (i + 1) * h);
        }
    }

    /** Turns to page (clamped to the children) and tells the listener when it changed. */
    public void scrollToPage(int page) {
        page = Math.max(0, Math.min(getChildCount() - 1, page));
        int dy = page * getHeight() - getScrollY();
        mScroller.startScroll(0, getScrollY(), 0, dy, 300);
        invalidate();
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mListener != null) {
                mListener.onPageChange(page);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDownScrollY = getScrollY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (mLastY - ev.getY());
                int max = (getChildCount() - 1) * getHeight();
                int target = Math.max(0, Math.min(max, getScrollY() + dy));
                scrollTo(0, target);
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = getScrollY() - mDownScrollY;
                int page = mCurrentPage;
                if (moved > getHeight() / 4f) {
                    page++;
                } else if (moved < -getHeight() / 4f) {
                    page--;
                }
                scrollToPage(page);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }
}
