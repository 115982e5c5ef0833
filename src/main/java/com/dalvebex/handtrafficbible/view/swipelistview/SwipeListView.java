package com.dalvebex.handtrafficbible.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 可以向左滑开一行的列表: 行向左滑过一半的偏移量时停在偏移处(打开), 否则弹回; 同时只有一行打开.
 */
public class SwipeListView extends ListView {

	private OnSwipeStatusListener listener;
	/** 打开时行移动的距离(像素). */
	private float offset;
	private boolean swipeLeft;
	private boolean revealAction;
	private boolean closeOnScroll;
	private int openedPosition = INVALID_POSITION;
	private int touchPosition = INVALID_POSITION;
	private float downX;
	private boolean swiping;

	public SwipeListView(Context context) {
		super(context);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 滑动状态的回调. */
	public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
		this.listener = listener;
	}

	/** 打开时行移动的距离. */
	public void setOffset(float offset) {
		this.offset = offset;
	}

	/** 关闭打开的行. */
	public void closeOpenedItems() {
		if (openedPosition == INVALID_POSITION) {
			return;
		}
		int position = openedPosition;
		View row = getChildAt(position - getFirstVisiblePosition());
		if (row != null) {
			row.setTranslationX(0);
		}
		openedPosition = INVALID_POSITION;
		if (listener != null) {
			listener.onClosed(position, false);
		}
	}

	/** 只允许向左滑. */
	public void enableSwipeLeftOnly() {
		swipeLeft = true;
	}

	/** 滑开时露出行下面的操作. */
	public void enableRevealAction() {
		revealAction = true;
	}

	/** 列表滚动时关闭打开的行. */
	public void enableCloseOnScroll() {
		closeOnScroll = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			swiping = false;
			touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (touchPosition != INVALID_POSITION && (!swipeLeft || dx < 0) && Math.abs(dx) > 20) {
				if (!swiping && listener != null) {
					listener.onStartOpen(touchPosition, revealAction ? 0 : 1, dx > 0);
				}
				swiping = true;
				View row = getChildAt(touchPosition - getFirstVisiblePosition());
				if (row != null) {
					row.setTranslationX(Math.max(-offset, Math.min(offset, dx)));
				}
				if (listener != null) {
					listener.onMove(touchPosition, dx);
				}
				return true;
			}
			if (closeOnScroll && !swiping && openedPosition != INVALID_POSITION) {
				closeOpenedItems();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (swiping) {
				swiping = false;
				float moved = ev.getX() - downX;
				View row = getChildAt(touchPosition - getFirstVisiblePosition());
				if (Math.abs(moved) > offset / 2 && row != null) {
					if (openedPosition != touchPosition) {
						closeOpenedItems();
					}
					row.setTranslationX(moved < 0 ? -offset : offset);
					openedPosition = touchPosition;
					if (listener != null) {
						listener.onOpened(touchPosition, moved > 0);
					}
				} else if (row != null) {
					row.setTranslationX(0);
				}
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
