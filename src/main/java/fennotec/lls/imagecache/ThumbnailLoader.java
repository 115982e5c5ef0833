package fennotec.lls.imagecache;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Reads a thumbnail from a file (see BitmapUtil.getLocalFileImageBitmap).
 */
public class ThumbnailLoader {

    public static Bitmap loadBitmap(File file, int maxSide) {
        return BitmapUtil.getLocalFileImageBitmap(file, maxSide);
    }
}
