package fennotec.lls.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The app-wide memory cache of bitmaps (an eighth of the heap); every instance shares it.
 */
public class LruCacheUtils {

    private static LruCache<String, Bitmap> sharedCache;

    public LruCache<String, Bitmap> mMemoryCache;

    public LruCacheUtils() {
        synchronized (LruCacheUtils.class) {
            if (sharedCache == null) {
                int kb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
                sharedCache = new LruCache<String, Bitmap>(kb) {
                    @Override
                    protected int sizeOf(String key, Bitmap value) {
                        return value.getRowBytes() * value.getHeight() / 1024;
                    }
                };
            }
        }
        mMemoryCache = sharedCache;
    }
}
