package com.dalvebex.handtrafficbible.view.swipelistview;

/**
 * SwipeListView的滑动状态回调.
 */
public interface OnSwipeStatusListener {

	void onOpened(int position, boolean toRight);

	void onClosed(int position, boolean fromRight);

	void onListChanged();

	void onMove(int position, float x);

	void onStartOpen(int position, int action, boolean right);

	void onStartClose(int position, boolean right);

	void onDismiss(int[] reverseSortedPositions);

	void onChoiceStarted();

	void onChoiceChanged(int position, boolean selected);

	void onChoiceEnded();
}
