package fennotec.lls.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 逐帧动画：按给定间隔依次把图片资源设到 ImageView 上，循环播放，直到 stop()。
 * 比 AnimationDrawable 省内存：同一时刻只解码一帧。
 */
public class FasterAnimationsContainer {

    public interface OnAnimationFrameChangedListener {
        void onAnimationFrameChanged(int index);
    }

    private static FasterAnimationsContainer instance;

    private final List<int[]> frames = new ArrayList<int[]>(); // {resId, duration}
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SoftReference<ImageView> imageRef;
    private OnAnimationFrameChangedListener listener;
    private boolean running;
    private int index;

    private FasterAnimationsContainer(ImageView imageView) {
        imageRef = new SoftReference<ImageView>(imageView);
    }

    /** 同一时刻只有一个帧动画；换了 ImageView 时改为作用在新的上面 */
    public static FasterAnimationsContainer getInstance(ImageView imageView) {
        if (instance == null) {
            instance = new FasterAnimationsContainer(imageView);
        } else {
            instance.stop();
            instance.removeAllFrames();
            instance.imageRef = new SoftReference<ImageView>(imageView);
        }
        return instance;
    }

    public void addAllFrames(int[] resIds, int interval) {
        for (int resId : resIds) {
            frames.add(new int[]{resId, interval});
        }
    }

    public void removeAllFrames() {
        frames.clear();
    }

    public void setOnAnimationFrameChangedListener(OnAnimationFrameChangedListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (running || frames.isEmpty()) {
            return;
        }
        running = true;
        index = -1;
        handler.post(nextFrame);
    }

    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(nextFrame);
    }

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            ImageView imageView = imageRef.get();
            if (!running || imageView == null || frames.isEmpty()) {
                running = false;
                return;
            }
            index = (index + 1) % frames.size();
            int[] frame = frames.get(index);
            imageView.setImageResource(frame[0]);
            if (listener != null) {
                listener.onAnimationFrameChanged(index);
            }
            if (running) {
                handler.postDelayed(this, frame[1]);
            }
        }
    };
}
