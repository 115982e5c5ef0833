package fennotec.lls.imagecache;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The image cache under the names the older screens use: load an address, and hear
 * onImageLoaded (or onLoaded) when a downloaded image is in, to ask again.
 */
public class ImageLoader extends ImageCacheManager {

    public interface ImageLoadListener {
        default void onImageLoaded() {
        }

        default void onLoaded() {
        }
    }

    public ImageLoader(Context context, final ImageLoadListener listener) {
        super(context, new OnImgCacheReady() {
            @Override
            public void cacheIsReady() {
                if (listener != null) {
                    listener.onImageLoaded();
                    listener.onLoaded();
                }
            }
        });
    }

    public Bitmap loadBitmap(String url, boolean download) {
        return getImageCache(url, download);
    }

    public Bitmap getBitmap(String url, boolean download) {
        return getImageCache(url, download);
    }

    public Bitmap loadImage(String url, boolean download) {
        return getImageCache(url, download);
    }
}
