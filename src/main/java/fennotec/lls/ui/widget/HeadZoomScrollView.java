package fennotec.lls.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 头部下拉放大的ScrollView: pulling down at the top stretches the first child of its content (the
 * head image); letting go gives it back its height.
 */
public class HeadZoomScrollView extends ScrollView {
    private View mZoomView;
    private int mZoomViewHeight;
    private float mStartY = -1;
    private boolean mCanZoom = true;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanZoom(boolean canZoom) {
        mCanZoom = canZoom;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
            mZoomView = ((ViewGroup) getChildAt(0)).getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView != null && mCanZoom) {
            if (mZoomViewHeight <= 0) {
                mZoomViewHeight = mZoomView.getMeasuredHeight();
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        if (mStartY < 0) {
                            mStartY = ev.getY();
                        }
                        int distance = (int) ((ev.getY() - mStartY) * 0.4f);
                        if (distance > 0) {
                            setZoomHeight(mZoomViewHeight + distance);
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mStartY = -1;
                    setZoomHeight(mZoomViewHeight);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        if (height <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        lp.height = height;
        mZoomView.setLayoutParams(lp);
    }
}
