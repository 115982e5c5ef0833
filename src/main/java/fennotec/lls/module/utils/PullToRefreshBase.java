package fennotec.lls.module.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的容器：头部提示 + 可刷新的内容视图。内容视图在顶部时向下拖动，
 * 拖过触发高度后松手即开始刷新，刷新结束由调用方调用 onPullDownRefreshComplete()。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ILoadingLayout {

	/** 刷新回调 */
	public interface OnRefreshListener<V extends View> {
		/** 下拉松手，开始刷新 */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** 上拉加载 */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);

		/** 下拉中，pullDownY 为头部当前拉出的高度；头部回到原位（刷新完成或松手）时为 -255 */
		void onPullDownReadyToRefresh(PullToRefreshBase<V> refreshView, float pullDownY);
	}

	/** 手指移动距离与头部拉出高度之比 */
	private static final float OFFSET_RADIO = 2.5f;

	private final TextView mHeader;
	private final T mRefreshableView;
	private final int mTouchSlop;
	private final int mTriggerHeight;
	private OnRefreshListener<T> mRefreshListener;
	private State mState = State.NONE;
	private float mDownY = -1;
	private boolean mDragging;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		mHeader = new TextView(context);
		mHeader.setGravity(Gravity.CENTER);
		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 创建可刷新的内容视图 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容视图是否已在顶部，可以开始下拉 */
	protected abstract boolean isReadyForPullDown();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		mRefreshListener = refreshListener;
	}

	public boolean isPullRefreshing() {
		return mState == State.REFRESHING;
	}

	/** 下拉刷新完成：收起头部，回到初始状态 */
	public void onPullDownRefreshComplete() {
		setHeaderHeight(0);
		setState(State.RESET);
		if (mRefreshListener != null) {
			mRefreshListener.onPullDownReadyToRefresh(this, -255);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = ev.getY();
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - mDownY;
				if (mState != State.REFRESHING && dy > mTouchSlop && isReadyForPullDown()) {
					mDragging = true;
				}
				break;
			default:
				break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = ev.getY();
				return isReadyForPullDown();
			case MotionEvent.ACTION_MOVE:
				if (mState == State.REFRESHING || mDownY < 0) {
					return false;
				}
				float height = Math.max(0, (ev.getY() - mDownY) / OFFSET_RADIO);
				onPull(height);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDragging = false;
				mDownY = -1;
				if (mState == State.RELEASE_TO_REFRESH) {
					startRefreshing();
				} else if (mState != State.REFRESHING) {
					onPullDownRefreshComplete();
				}
				return true;
			default:
				return false;
		}
	}

	/** 头部拉出 scaleOfLayout 像素高 */
	@Override
	public void onPull(float scaleOfLayout) {
		setHeaderHeight((int) scaleOfLayout);
		setState(scaleOfLayout >= mTriggerHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
		if (mRefreshListener != null) {
			mRefreshListener.onPullDownReadyToRefresh(this, scaleOfLayout);
		}
	}

	private void startRefreshing() {
		setHeaderHeight(mTriggerHeight);
		setState(State.REFRESHING);
		if (mRefreshListener != null) {
			mRefreshListener.onPullDownToRefresh(this);
		}
	}

	private void setHeaderHeight(int height) {
		LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
		lp.height = height;
		mHeader.setLayoutParams(lp);
	}

	@Override
	public void setState(State state) {
		mState = state;
		switch (state) {
			case PULL_TO_REFRESH:
				mHeader.setText("下拉刷新");
				break;
			case RELEASE_TO_REFRESH:
				mHeader.setText("松开刷新");
				break;
			case REFRESHING:
				mHeader.setText("正在刷新...");
				break;
			default:
				mHeader.setText("");
				break;
		}
	}

	@Override
	public State getState() {
		return mState;
	}

	@Override
	public int getContentSize() {
		return mTriggerHeight;
	}
}
