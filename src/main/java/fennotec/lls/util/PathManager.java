package fennotec.lls.util;

/**
 * The app's storage paths under the names the screens use; the directories themselves are
 * FileUtils'.
 */
public class PathManager extends FileUtils {

    /** 图片缓存目录 */
    public static final String IMAGES_CACHE_DIR = FileUtils.getLLSEXSDCardPath() + "images/";

    /** 分享图片等保存目录 (the app's storage root, with a trailing separator). */
    public static String getSdCardRootPath2() {
        return getLLSEXSDCardPath();
    }
}
