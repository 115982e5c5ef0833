/*
 * Fetches one image named by its tag, either from the disk cache or over HTTP, and reports the
 * bitmap back through its handler. request marks the tag in the shared in-progress map and
 * resolves a URL. If a cache file named after the tag's MD5 already exists, that file is read.
 * Otherwise the image is downloaded into that file, optionally reporting percent progress.
 * Whatever happens, the finally block clears the mark, hands the message and status to the
 * handler, and after a success asks it to refresh the view.
 */
package fennotec.lls.imagecache;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import fennotec.lls.util.LogUtils;
import fennotec.lls.util.PathManager;

import org.apache.http.NameValuePair;

/**
 * @特点 下载图片
 */
@NBSInstrumented
public class ImgDownloadTask implements TaskInterface {
	private ImgDownloadTaskHandler mTaskHandler;
	private String tag;
	private boolean progress;
	/**
	 * Tags currently being fetched, shared by all instances; request adds an entry on start and
	 * removes it in its finally block.
	 */
	public static final HashMap<String, Integer> DOWNMLOADING_LIST = new HashMap<String, Integer>();
	public ImgDownloadTask(ImgDownloadTaskHandler taskHandler,String tag,boolean progress){
		mTaskHandler = taskHandler;
		this.tag = tag;
		this.progress =progress;
		mTaskHandler.setTag(tag);
	}

	/**
	 * Matches tags ending in a simple image file name, such as "/pics/a_1.jpeg" or "b2.png".
	 */
	public static final Pattern TAG_PATTERN = Pattern.compile("/?([0-9A-Za-z_]+)\\.(gif|jpe?g|bmp|png)$");//图片匹配正则
	
	@Override
	public void request(String priority) {
		DOWNMLOADING_LIST.put(tag, 0);
		// Stays -999 unless a cached or downloaded file is read, which sets it to 0.
		int status = -999;
		String msg = "下载失败";
		Bitmap bmp = null;
		try {
			String url = null;
			// Tags starting with http: are used as the URL directly; a tag matching neither test
			// leaves url null, so only the cache can serve it.
			if(tag.startsWith("http:")){
				url = tag;
			}else if(TAG_PATTERN.matcher(tag).find()){
				if(tag.startsWith("/")){
					url = ""+tag;
				}else{
					url = ""+tag;
				}
			}
			LogUtils.e("url",url);
			// The same tag always maps to the same cache file.
			File localFile = new File(PathManager.IMAGES_CACHE_DIR + new MD5().getMD5(tag));
			if (localFile.exists() && localFile.isFile()) {
				msg = localFile.getPath();
				status = 0;
				bmp = BitmapUtil.getLocalFileImageBitmap(localFile, -1);
			}else if(url != null){
				URL url2 = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url2.openConnection());
				conn.setConnectTimeout(30000);
				conn.setRequestMethod("GET");
				// A non-200 reply leaves status at -999 and keeps the default failure message.
				if (conn.getResponseCode() == 200) {
					int total = conn.getContentLength();
					LogUtils.e("total",total+"");
					InputStream inputStream = conn.getInputStream();
					FileOutputStream fos = new FileOutputStream(localFile);
					try {
					byte[] buffer = new byte[1024];
					int len;
					if (progress) {
						int sum = 0;
						int value = 0;
						int oldValue = 0;
						while ((len = inputStream.read(buffer)) != -1) {
							fos.write(buffer, 0, len);
							sum += len;
							// Integer percent of the total, e.g. 1024 of 2048 bytes gives 50; the
							// handler is called only when this percent rises.
							value = (sum * 100) / total;
							// 如果进度与之前进度相等，则不更新，
							if (value > oldValue) {
								oldValue = value;
								mTaskHandler.setProgress(oldValue);
							}
						}
					} else {
						while ((len = inputStream.read(buffer)) != -1) {
							fos.write(buffer, 0, len);
						}
					}
					fos.flush();
					fos.close();
					} catch (Exception ex) {
						fos.close();
						localFile.delete();
						throw ex;
					}
					inputStream.close();
					LogUtils.e("Image File Size", localFile.length() / 1024f + "k");
					localFile.setLastModified(System.currentTimeMillis());
					msg = localFile.getPath();
					bmp = BitmapUtil.getLocalFileImageBitmap(localFile, -1);
					status = 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The exception's message replaces the default failure text.
			msg = e.getMessage();
		}finally{
			// Runs on every path, so a tag never stays marked as downloading.
			DOWNMLOADING_LIST.remove(tag);
			mTaskHandler.setMessage(msg);
			mTaskHandler.downloadOver(status, bmp);
			if(status== 0){
				try {
					// After a success the view refresh waits 500 ms, and the inner finally runs it
					// even if the sleep is interrupted.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}finally{
					mTaskHandler.notifyViewChange();
				}
			}
		}
	}
	
	/**
	 * Downloads go only through request; the POST and GET entry points do nothing.
	 */
	@Override
	public void requestPost(String urlSuffix, List<NameValuePair> paramsPost) {

	}

	@Override
	public void requestGet(String urlSuffix) {
	}


}
