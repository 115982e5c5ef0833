package fennotec.lls.ui.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.ui.widget.wheelview.adapter.WheelViewAdapter;

/**
 * 滚轮选择器: shows visibleItems rows of its adapter around the current item, which sits in the
 * middle. Dragging up or down by a row's height moves the current item by one; a tap on a row
 * tells the clicking listeners.
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter mAdapter;
    private int mCurrentItem = 0;
    private int mVisibleItems = 5;
    private boolean mCyclic = false;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<OnWheelClickedListener>();
    private float mLastY;
    private float mDragged;
    private boolean mScrolling;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mAdapter != null && mCurrentItem >= mAdapter.getItemsCount()) {
                mCurrentItem = Math.max(0, mAdapter.getItemsCount() - 1);
            }
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mCurrentItem = 0;
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return mAdapter;
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        rebuild();
    }

    public int getVisibleItems() {
        return mVisibleItems;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        rebuild();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Moves to index (wrapped when cyclic, clamped otherwise) and tells the changing listeners. */
    public void setCurrentItem(int index, boolean animated) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (mCyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        rebuild();
        for (OnWheelChangedListener l : mChangingListeners) {
            l.onChanged(this, old, mCurrentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.remove(listener);
    }

    private void rebuild() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getItemsCount();
        int half = mVisibleItems / 2;
        for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
            int index = i;
            if (mCyclic && count > 0) {
                index = ((i % count) + count) % count;
            }
            View item = (index >= 0 && index < count) ? mAdapter.getItem(index, null, this)
                    : mAdapter.getEmptyItem(null, this);
            if (item == null) {
                continue;
            }
            item.setAlpha(i == mCurrentItem ? 1f : 0.4f);
            final int clicked = index;
            if (index >= 0 && index < count) {
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (OnWheelClickedListener l : mClickingListeners) {
                            l.onItemClicked(WheelView.this, clicked);
                        }
                    }
                });
            }
            addView(item);
        }
    }

    private int rowHeight() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        int h = first == null ? 0 : first.getHeight();
        return h > 0 ? h : (int) (36 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
            mDragged = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return Math.abs(ev.getY() - mLastY) > rowHeight() / 4f;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mScrolling) {
                    mScrolling = true;
                    for (OnWheelScrollListener l : mScrollingListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                mDragged += ev.getY() - mLastY;
                mLastY = ev.getY();
                int rows = (int) (mDragged / rowHeight());
                if (rows != 0) {
                    mDragged -= rows * rowHeight();
                    setCurrentItem(mCurrentItem - rows);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) {
                    mScrolling = false;
                    for (OnWheelScrollListener l : mScrollingListeners) {
                        l.onScrollingFinished(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
