package fennotec.lls.ui.widget.togglebutton;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 弹簧系统: creates springs and, while any is moving, advances them about 60 times a second on the
 * main thread.
 */
public class BaseSpringSystem {
    private static final long FRAME_MS = 16;
    private final CopyOnWriteArraySet<Spring> mActive = new CopyOnWriteArraySet<Spring>();
    private final CopyOnWriteArraySet<SpringSystemListener> mListeners = new CopyOnWriteArraySet<SpringSystemListener>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mLastTime = -1;
    private boolean mRunning = false;
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            loop(mLastTime < 0 ? FRAME_MS : now - mLastTime);
            mLastTime = now;
            if (mActive.isEmpty()) {
                mRunning = false;
                mLastTime = -1;
            } else {
                mHandler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public static BaseSpringSystem create() {
        return new BaseSpringSystem();
    }

    public Spring createSpring() {
        return new Spring(this);
    }

    public boolean getIsIdle() {
        return mActive.isEmpty();
    }

    public void addListener(SpringSystemListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(SpringSystemListener listener) {
        mListeners.remove(listener);
    }

    void activateSpring(Spring spring) {
        mActive.add(spring);
        if (!mRunning) {
            mRunning = true;
            mHandler.post(mFrame);
        }
    }

    /** Advances every moving spring by elapsedMillis. */
    public void loop(double elapsedMillis) {
        for (SpringSystemListener l : mListeners) {
            l.onBeforeIntegrate(this);
        }
        for (Spring spring : mActive) {
            if (!spring.advance(elapsedMillis / 1000.0)) {
                mActive.remove(spring);
            }
        }
        for (SpringSystemListener l : mListeners) {
            l.onAfterIntegrate(this);
        }
    }
}
