package fennotec.lls.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.io.File;

import fennotec.lls.util.PathManager;

/**
 * Two-level image cache: memory (LRU, an eighth of the heap) over files in
 * PathManager.IMAGES_CACHE_DIR named by the MD5 of the address. A miss starts a download
 * (ImgDownloadTask) and the owner hears cacheIsReady() once the image is in, to ask again.
 */
public class ImageCacheManager {

    /** Called when the cache can answer (again): ask getImageCache for the images then. */
    public interface OnImgCacheReady {
        void cacheIsReady();
    }

    private static LruCache<String, Bitmap> memory;
    private final OnImgCacheReady onReady;

    public ImageCacheManager(Context context, OnImgCacheReady onReady) {
        this.onReady = onReady;
        synchronized (ImageCacheManager.class) {
            if (memory == null) {
                int kb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
                memory = new LruCache<String, Bitmap>(kb) {
                    @Override
                    protected int sizeOf(String key, Bitmap value) {
                        return value.getRowBytes() * value.getHeight() / 1024;
                    }
                };
            }
        }
    }

    /**
     * The image for an address (or cache tag): from memory, else from the file cache, else null;
     * with download true a miss starts a download unless one runs for the same address.
     */
    public Bitmap getImageCache(String tag, boolean download) {
        if (tag == null || tag.length() == 0) {
            return null;
        }
        Bitmap bmp = memory.get(tag);
        if (bmp != null) {
            return bmp;
        }
        File file = new File(PathManager.IMAGES_CACHE_DIR + new MD5().getMD5(tag));
        if (file.isFile()) {
            bmp = BitmapUtil.getLocalFileImageBitmap(file, -1);
            if (bmp != null) {
                memory.put(tag, bmp);
                return bmp;
            }
        }
        if (download && !ImgDownloadTask.DOWNMLOADING_LIST.containsKey(tag)) {
            new File(PathManager.IMAGES_CACHE_DIR).mkdirs();
            DownloadTaskManager.addTask(new ImgDownloadTask(new ImgDownloadTaskHandler() {
                @Override
                public void progress(int current) {
                }

                @Override
                public void notifyView() {
                }

                @Override
                public void taskResult(int result, String message, String tag, Bitmap bitmap) {
                    if (result == 0 && bitmap != null) {
                        memory.put(tag, bitmap);
                        if (onReady != null) {
                            onReady.cacheIsReady();
                        }
                    }
                }
            }, tag, false), "0");
        }
        return null;
    }

    /** Puts an image in the memory cache under a tag. */
    public void putImageCache(String tag, Bitmap bitmap) {
        if (tag != null && bitmap != null) {
            memory.put(tag, bitmap);
        }
    }
}
