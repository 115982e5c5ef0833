package fennotec.lls.util;

import java.io.File;

/**
 * Image and download directories of the older screens, on the same storage root as FileUtils.
 */
public class StoragePaths {

    public static final String IMAGE_DIR = FileUtils.getLLSEXSDCardPath() + "image/";
    public static String imageDir = IMAGE_DIR;
    public static String downloadDir = FileUtils.APP_DOWNLOAD_DIR;

    /** Re-reads the storage root (it moves when external storage comes or goes). */
    public static void init() {
        imageDir = FileUtils.getLLSEXSDCardPath() + "image/";
        downloadDir = FileUtils.getLLSEXSDCardPath() + "download/";
        createDirs();
    }

    public static boolean isSdCardAvailable() {
        return FileUtils.isSdCardExit();
    }

    public static void createDirs() {
        new File(imageDir).mkdirs();
        new File(downloadDir).mkdirs();
    }

    public static void makeDirs() {
        createDirs();
    }
}
