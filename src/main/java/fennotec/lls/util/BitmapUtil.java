package fennotec.lls.util;

/**
 * The bitmap helpers under the util package name (see fennotec.lls.imagecache.BitmapUtil).
 */
public class BitmapUtil extends fennotec.lls.imagecache.BitmapUtil {
}
