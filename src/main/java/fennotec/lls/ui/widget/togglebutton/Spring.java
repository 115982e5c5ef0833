package fennotec.lls.ui.widget.togglebutton;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 弹簧: a value pulled toward its end value by a damped spring (tension and friction); its system
 * advances it frame by frame and its listeners hear each step.
 */
public class Spring {
    private static final double REST_SPEED = 0.005;
    private static final double REST_DISPLACEMENT = 0.005;

    private final BaseSpringSystem mSystem;
    private final CopyOnWriteArraySet<SpringListener> mListeners = new CopyOnWriteArraySet<SpringListener>();
    private double mTension = 50;
    private double mFriction = 7;
    private double mValue, mVelocity, mEndValue;
    private boolean mWasAtRest = true;

    Spring(BaseSpringSystem system) {
        mSystem = system;
    }

    public Spring setSpringConfig(double tension, double friction) {
        mTension = tension;
        mFriction = friction;
        return this;
    }

    public double getCurrentValue() {
        return mValue;
    }

    /** Jumps to value and rests there. */
    public Spring setCurrentValue(double value) {
        mValue = value;
        mEndValue = value;
        mVelocity = 0;
        for (SpringListener l : mListeners) {
            l.onSpringUpdate(this);
        }
        return this;
    }

    public double getEndValue() {
        return mEndValue;
    }

    public Spring setEndValue(double endValue) {
        if (mEndValue == endValue && isAtRest()) {
            return this;
        }
        mEndValue = endValue;
        for (SpringListener l : mListeners) {
            l.onSpringEndStateChange(this);
        }
        mSystem.activateSpring(this);
        return this;
    }

    public boolean isAtRest() {
        return Math.abs(mVelocity) <= REST_SPEED && Math.abs(mEndValue - mValue) <= REST_DISPLACEMENT;
    }

    public Spring addListener(SpringListener listener) {
        mListeners.add(listener);
        return this;
    }

    public Spring removeListener(SpringListener listener) {
        mListeners.remove(listener);
        return this;
    }

    /** Advances by seconds; returns false once at rest. */
    boolean advance(double seconds) {
        if (mWasAtRest && !isAtRest()) {
            mWasAtRest = false;
            for (SpringListener l : mListeners) {
                l.onSpringActivate(this);
            }
        }
        double step = 0.001;
        for (double t = 0; t < seconds; t += step) {
            double force = mTension * (mEndValue - mValue) - mFriction * mVelocity;
            mVelocity += force * step;
            mValue += mVelocity * step;
        }
        boolean rest = isAtRest();
        if (rest) {
            mValue = mEndValue;
            mVelocity = 0;
        }
        for (SpringListener l : mListeners) {
            l.onSpringUpdate(this);
        }
        if (rest) {
            mWasAtRest = true;
            for (SpringListener l : mListeners) {
                l.onSpringAtRest(this);
            }
        }
        return !rest;
    }
}
