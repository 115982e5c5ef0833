/*
 * Downloads the resource at a URL into a local file on a background thread, then reports the
 * result to the caller's Handler. The connection is opened through an instrumentation wrapper. A
 * success message is sent only after the whole body is copied and the streams are closed. A
 * malformed URL or an IO error sends a failure message instead.
 */
package fennotec.lls.util.thread;

import android.os.Handler;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@NBSInstrumented
public class DownloadPicThread extends Thread {

	BufferedReader buffer = null;
	private String url;
	private String filePath;
	private Handler mHandler;
	public DownloadPicThread(String url,String filePath,Handler mHandler){
		this.url = url;
		this.filePath = filePath;
		this.mHandler = mHandler;
	}
	
	@Override
	public void run() {
		// One Message object is shared, so every path sets what before sending it: 10001 after a
		// full copy and 10000 on either caught exception.
		Message message = new Message();
		URL img_url;
		try {
			img_url = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(
					img_url.openConnection());
			conn.connect();
			BufferedInputStream in = new BufferedInputStream(
					conn.getInputStream());
			File newFile = new File(filePath);
			BufferedOutputStream out = new BufferedOutputStream(
					new FileOutputStream(newFile));
			byte[] buffer = new byte[1024];
			int count;
			// Reading stops once read returns a count of zero or less; at end of stream it returns
			// -1. Each pass writes only the count bytes just read.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			in.close();
			out.close();
			conn.disconnect();
			//下载完成
			message.what = 10001;
			mHandler.sendMessage(message);
			return;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			//下载失败
			message.what = 10000;
			mHandler.sendMessage(message);
		} catch (IOException e) {
			e.printStackTrace();
			//下载失败
			message.what = 10000;
			mHandler.sendMessage(message);
		}
	}
}
