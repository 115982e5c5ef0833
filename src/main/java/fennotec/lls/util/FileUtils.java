/*
 * Resolves the app's storage paths, using external storage when it is mounted and a fixed internal
 * cache path otherwise, and creates, deletes and writes files under them. The public directory
 * constants are built from getLLSEXSDCardPath when the class first loads, so they keep the storage
 * state of that moment, while the get*Path methods check the state on each call. checkPath removes
 * the older tree and creates the working directories, so it should run before code writes into
 * them. saveOCRBitmap and getOCRImgPath share the static imgPath, so the getter reports the most
 * recent save.
 */
package fennotec.lls.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import fennotec.lls.LLS;

public class FileUtils {

	public static final String APP_ROOT_DIR = "/data/data/com.dalvebex.handtrafficbible/cache";
	/**
	 * Each constant is evaluated once, at class load. APP_ROOT_DIR is a compile-time constant, so
	 * its value is already available to getLLSEXSDCardPath here whatever the field order.
	 */
	public static final String UPLOAD_FILES_DIR = FileUtils.getLLSEXSDCardPath() + "uploadfile/";// 上传文件目录
	public static final String SPEECH_FILES_DIR = FileUtils.getLLSEXSDCardPath() + "speech/";// 自定义语音文件目录
	public static final String DOWNLOAD_FILES_DIR = FileUtils.getLLSEXSDCardPath() + "picture/"; // 下载文件目录
	public static final String WELCOME_IMG_NAME = "welcome.jpg";
	public static final String SAVE_DIR = FileUtils.getLLSEXSDCardPath(); // 缓存目录
	public static final String APK_DIR = FileUtils.getLLSEXSDCardPath() + "newapk/"; // APK存储目录
	public static final String DOWN_DIR = FileUtils.getLLSEXSDCardPath() + "save/"; // 下载文件目录
	public static final String APP_CROP_IMAGE_DIR = FileUtils.getLLSEXSDCardPath() + "cropimage"; // 头像裁切生成文件目录
	public static final String APP_FILES_DIR = FileUtils.getLLSEXSDCardPath() + "appfiles/";// app自用生成文件目录
	public static final String APP_DOWNLOAD_DIR = FileUtils.getLLSEXSDCardPath() + "download/";// 下载文件目录
	public static final String APP_AD_IMAGE_DIR = FileUtils.getLLSEXSDCardPath() + "adimages/";// ad图片目录
	public static final String OCR_CARD_DIR = FileUtils.getLLSEXSDCardPath() + "ocrcard/"; // OCR图片目录
	public static final String APP_IDCARD_IMAGE_DIR = FileUtils.getLLSEXSDCardPath() + "idcard/";// 身份证图片目录
	
	/**
	 * 获取SDCARD图片缓存根路径
	 * 
	 * @return
	 */
	public static String getSdCardRootPath() {
		String sdCardRootPath = "";
		if (isSdCardExit()) {
			// With storage mounted this points into the older lls tree, which checkPath deletes,
			// not into the tree that getLLSEXSDCardPath returns.
			sdCardRootPath = Environment.getExternalStorageDirectory().getPath() + "/lls/images/" + "icon/";
		} else {
			sdCardRootPath = APP_ROOT_DIR + "/images/";
		}
		return sdCardRootPath;
	}

	/**
	 * 判断SD卡是否可用
	 * 
	 * @return
	 */
	public static boolean isSdCardExit() {
		// Only the fully mounted state counts; read-only or otherwise unavailable storage falls
		// back to the internal path.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取lls sd卡根路径
	 * 
	 * @return
	 */
	public static String getLLSEXSDCardPath() {
		return isSdCardExit() ? Environment.getExternalStorageDirectory().getPath() + "/dbclicksix/" : APP_ROOT_DIR
				+ "/images/";
	}

	/**
	 * Root of the older storage tree; checkPath deletes this whole tree whenever it exists as a
	 * directory.
	 */
	public static String getLLSPastSDCardPath() {
		return isSdCardExit() ? Environment.getExternalStorageDirectory().getPath() + "/lls/" : APP_ROOT_DIR
				+ "/images/";
	}

	/**
	 * 获取SD卡根路径
	 * 
	 * @return
	 */
	public static String getSdCardRootPath3() {
		String sdCardRootPath3 = "";
		if (isSdCardExit()) {
			sdCardRootPath3 = Environment.getExternalStorageDirectory().getPath();
		} else {
			sdCardRootPath3 = APP_ROOT_DIR;
		}
		return sdCardRootPath3;
	}

	// 获取新路径
	public static String getSdCardRootPath4() {
		String sdCardRootPath3 = "";
		if (isSdCardExit()) {
			// With storage mounted this lies under the older lls tree, while the fallback is
			// APP_DOWNLOAD_DIR.
			sdCardRootPath3 = Environment.getExternalStorageDirectory().getPath() + "/lls/download/";
		} else {
			sdCardRootPath3 = APP_DOWNLOAD_DIR;
		}
		return sdCardRootPath3;
	}

	// 删除旧的lls目录，并检查缓存目录是否存在，如果不存在，则创建
	public static void checkPath() {

		// Without mounted storage, this path and getLLSEXSDCardPath both resolve to the same
		// fallback images directory, so its contents are removed before the steps below create it
		// again.
		File pastFile = new File(getLLSPastSDCardPath());
		if (pastFile.exists() && pastFile.isDirectory())
			deleteDirectory(getLLSPastSDCardPath());

		File dir = new File(SAVE_DIR);
		if (!dir.exists()) {
			// mkdirs also creates missing parents; its boolean result is not checked here or in
			// the blocks below.
			dir.mkdirs();
		}
		// 创建缓存上传目录
		File uploadDir = new File(UPLOAD_FILES_DIR);
		if (!uploadDir.exists()) {
			uploadDir.mkdirs();
		}

		// 创建APK存储目录
		File apkDir = new File(APK_DIR);
		if (!apkDir.exists()) {
			apkDir.mkdirs();
		}

		// 创建额外的下载目录
		File downDir = new File(APP_DOWNLOAD_DIR);
		if (!downDir.exists()) {
			downDir.mkdirs();
		}

		// 创建OCR图片目录
		File ocrDir = new File(OCR_CARD_DIR);
		if (!ocrDir.exists()) {
			ocrDir.mkdirs();
		}

		// 创建广告图片目录
		File ocrAD = new File(APP_AD_IMAGE_DIR);
		if (!ocrAD.exists()) {
			ocrAD.mkdirs();
		}
	}

	public static boolean checkCropImagePath() {
		// Reports false only when creating the directory throws; a mkdirs call that merely returns
		// false still yields true.
		boolean issuccess = true;
		try {
			File dir = new File(APP_CROP_IMAGE_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
				LogUtils.e("msg", dir.getAbsolutePath() + " 目录已创建");
			}
		} catch (Exception e) {

			e.printStackTrace();
			issuccess = false;
		}

		return issuccess;
	}

	public static String getIDCardPath() {
		String path = "";
		if (isSdCardExit()) {
			path = APP_IDCARD_IMAGE_DIR;
		} else {
			// Without mounted storage, ID card images share the generic fallback images directory.
			path = APP_ROOT_DIR + "/images/";
		}
		return path;
	}

	public static String getCropImagePath() {
		String path = "";
		if (isSdCardExit()) {
			path = getLLSEXSDCardPath() + "cropimage/";
		} else {
			path = APP_ROOT_DIR + "/cropimage/";
		}
		return path;
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param absFileName
	 * @return
	 */
	public static boolean isFileExists(String absFileName) {
		File f = new File(absFileName);
		// A directory at this path returns false even though it exists.
		if (f.exists() && f.isFile()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 删除指定目录中指定类型的所有文件
	 * 
	 * @param absDirectory
	 * @param fileType
	 */
	public static void deleteFilesOnDirectory(String absDirectory, String fileType) {
		File dir = new File(absDirectory);
		// 目录不存在或不是目录
		if (!dir.exists() || !dir.isDirectory()) {
			return;
		}

		// 删除指定类型的文件
		File files[] = dir.listFiles();
		if (files == null || files.length <= 0) {
			return;
		}
		for (File file_str : files) {
			if (file_str.isFile()) {
				String name_s = file_str.getName();
				// Only the file name is lowercased, so fileType must be given in lower case:
				// ".jpg" matches "A.JPG", while ".JPG" matches nothing. Subdirectories are not
				// searched.
				if (name_s.toLowerCase().endsWith(fileType)) {
					file_str.delete();
				}
			}
		}
		return;
	}

	/**
	 * 删除指定目录以及下面的所有文件和文件夹
	 * 
	 * @param filePath
	 * @return
	 */
	public static boolean deleteDirectory(String filePath) {
		boolean flag = false;
		// Child paths come back in through recursion as absolute paths; the separator is appended
		// before the existence check.
		if (!filePath.endsWith(File.separator)) {
			filePath = filePath + File.separator;
		}
		File dirFile = new File(filePath);
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return flag;
		}

		flag = true;
		File[] files = dirFile.listFiles();
		// Children are removed depth first; the loop stops at the first file or subdirectory that
		// cannot be deleted, leaving the rest in place, and the method then returns false.
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag) {
					break;
				}
			} // 删除子目录
			else {
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag) {
					break;
				}
			}
		}

		if (!flag) {
			return false;
		}
		// 删除当前目录
		if (dirFile.delete()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 删除单个文件
	 * 
	 * @param filePath
	 * @return
	 */
	public static boolean deleteFile(String filePath) {

		File file = new File(filePath);
		// Missing paths and directories both return false; directories are left to
		// deleteDirectory.
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		return false;
	}

	// 创建文件夹
	public static void createDirFile(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	// 创建空文件，创建出错时返回null
	public static File createNewFile(String path) {
		File file = new File(path);
		// An existing path, file or directory, is returned unchanged; null comes back only when
		// createNewFile throws.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				file = null;
			}
		}

		return file;
	}

	public static File getUploadTestFile() {
		File file;
		if (isSdCardExit()) {
			// Same location that createUploadTestFile fills, so callers can read the file it
			// prepared.
			file = new File(LLS.getContext().getExternalCacheDir(), "uploadTest");
		} else {
			file = new File(APP_ROOT_DIR, "uploadTest");
		}
		return file;
	}

	public static boolean createUploadTestFile() {
		LogUtils.e("createUploadTestFile", System.currentTimeMillis() + "");
		File file;
		if (isSdCardExit()) {
			file = new File(LLS.getContext().getExternalCacheDir(), "uploadTest");
		} else {
			file = new File(APP_ROOT_DIR, "uploadTest");
		}
		RandomAccessFile fos = null;

		try {
			// A file over 1,500,000 bytes is reused as is; a smaller one, say 1,200,000 bytes, is
			// deleted and recreated at 2,000,000 bytes.
			if (file.exists() && file.length() > 1500000) {
				LogUtils.e("createUploadTestFile", System.currentTimeMillis() + "");
				return true;
			} else {
				// SD卡剩余空间不足时不创建文件
				if (isSdCardExit() && SDKTools.getSDFreeSize() < 2) {
					return false;
				} else {
					file.delete();
					file.createNewFile();
					fos = new RandomAccessFile(file, "rw");
					// setLength sizes the file without writing its contents; the finally block
					// closes the handle on every return path.
					fos.setLength(2000000);

					LogUtils.e("createUploadTestFile", System.currentTimeMillis() + "");
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}

	}

	public static File getTestSpeedResultImageFile() {
		File file;
		if (isSdCardExit()) {
			file = new File(LLS.getContext().getExternalCacheDir(), "test_speed_share.jpg");
		} else {
			file = new File(APP_ROOT_DIR, "test_speed_share.jpg");
		}
		return file;
	}

	private static String storagePath = "";

	private static String initOCRImagePath() {

		// The directory is resolved and created only on the first call; later calls return the
		// cached value without checking that it still exists. mkdir creates only the last path
		// segment, so its parent must already exist.
		if (storagePath.equals("")) {
			storagePath = OCR_CARD_DIR;
			File f = new File(storagePath);
			if (!f.exists()) {
				f.mkdir();
			}
		}
		return storagePath;
	}

	private static String imgPath;

	public static void saveOCRBitmap(Bitmap b) {
		String path = initOCRImagePath();
		long dataTake = System.currentTimeMillis();
		// imgPath is set before the write, so getOCRImgPath returns this name even when the write
		// below fails. A save at millisecond 12345 produces OCR_CARD_DIR + "12345.jpg".
		imgPath = path + dataTake + ".jpg";
		try {
			FileOutputStream fout = new FileOutputStream(imgPath);
			BufferedOutputStream bos = new BufferedOutputStream(fout);
			// Quality 30 on the 0 to 100 JPEG scale.
			b.compress(Bitmap.CompressFormat.JPEG, 30, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getOCRImgPath() {
		return imgPath;
	}

	public static String getADImageFilePath() {
		String path;
		if (isSdCardExit()) {
			path = APP_AD_IMAGE_DIR + "adImage.jpg";
		} else {
			// Without mounted storage this returns the fallback images directory, not a file path.
			path = APP_ROOT_DIR + "/images/";
		}
		return path;
	}

}
