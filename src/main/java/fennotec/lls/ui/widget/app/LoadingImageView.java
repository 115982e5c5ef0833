package fennotec.lls.ui.widget.app;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.List;

/**
 * 帧动画: shows a list of image resources one after another in an ImageView, every interval
 * milliseconds, once or in a loop, until stopped.
 */
public class LoadingImageView {
    private ImageView mImageView;
    private List<Integer> mFrames;
    private int mIndex;
    private boolean mLoop;
    private int mInterval;
    private boolean mRunning;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mFrames == null || mFrames.isEmpty()) {
                return;
            }
            mImageView.setImageResource(mFrames.get(mIndex));
            mIndex++;
            if (mIndex >= mFrames.size()) {
                if (!mLoop) {
                    mRunning = false;
                    return;
                }
                mIndex = 0;
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    public void setAnimation(ImageView imageView, List<Integer> frames) {
        mImageView = imageView;
        mFrames = frames;
    }

    public void start(boolean loop, int interval) {
        stop();
        mLoop = loop;
        mInterval = interval;
        mIndex = 0;
        mRunning = true;
        mHandler.post(mNext);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mNext);
    }
}
