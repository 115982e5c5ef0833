/*
 * Downloads an APK from the "url" intent extra on a background thread and then opens the system
 * installer. DownloadThread writes 4 KB reads to a fixed file in StoragePaths.downloadDir. It
 * posts a what=0 message per read, with the content length in arg1 and the bytes read in arg2, and
 * a what=1 message at the end. The main-thread handler adds these to the static counters to drive
 * the progress bar, and on what=1 calls onDownloadComplete, which calls installApk.
 * downloadFinished is shared by the thread and the UI and decides whether back closes the screen.
 */
package fennotec.lls.activity.w.setting.userhelp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

import fennotec.lls.util.StoragePaths;

public class ActSetting_UH_CheckVersion extends Activity {

	private String downloadUrl;
	private static String fileName;

	/**
	 * Static, so these counters are shared by every instance of this activity in the process.
	 */
	private static int downloadedBytes = 0;
	private static int totalBytes = 0;
	private ProgressBar progressBar;
	TextView progressText;

	// 下载结束（成功或失败）后为 true，此时返回键可退出
	public boolean downloadFinished = false;

	/**
	 * Built during activity construction on the main thread, so messages from DownloadThread are
	 * handled there and may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages are ignored until startDownload has looked up the progress bar.
			if (progressBar != null) {
				totalBytes = msg.arg1;
				progressBar.setMax(totalBytes);
				if (msg.what == 0) {
					// A 10000-byte file read as 4096, 4096 and 1808 bytes gives 4096, 8192 and
					// then 10000, shown as "10000/10000".
					downloadedBytes += msg.arg2;
					progressBar.setProgress(downloadedBytes);
					progressText.setText(downloadedBytes + "/" + totalBytes);
					Log.e("down", "正在下载。。。。" + downloadedBytes);

				} else if (msg.what == 1) {
					downloadFinished = true;
					onDownloadComplete();
				}
			}

			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.down);
		fileName = "66.apk";
		startDownload();

	}

	public void startDownload() {
		// The launching intent must carry a "url" string extra.
		this.downloadUrl = this.getIntent().getExtras().getString("url");
		Log.i("url", downloadUrl);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		progressText = (TextView) findViewById(R.id.textView1);
		// Creates the download directory before the thread tries to write into it.
		StoragePaths.makeDirs();
		DownloadThread downloadThread = new DownloadThread();
		downloadThread.start();

	}

	public void installApk() {
		File file = new File(StoragePaths.downloadDir + fileName);
		if (file.exists()) {
			if (file.isFile()) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(
						Uri.parse("file://" + (StoragePaths.downloadDir + fileName)),
						"application/vnd.android.package-archive");
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(this, "文件错误", 1000).show();
				downloadFinished = true;
			}
		} else {
			Toast.makeText(this, "文件丢失，请重新下载", 1000).show();
			downloadFinished = true;

		}

	}

	public void onDownloadComplete() {
		downloadFinished = true;
		ActSetting_UH_CheckVersion.downloadedBytes = 100;
		ActSetting_UH_CheckVersion.totalBytes = 0;
		installApk();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public class DownloadThread extends Thread {

		@Override
		public void run() {

			Log.e("down", "进入子线程");
			// Reset so that back only shows the hint while the transfer runs.
			downloadFinished = false;
			URL myUrl;
			try {
				myUrl = new URL(downloadUrl);
				URLConnection connection = myUrl.openConnection();
				connection.connect();
				InputStream is = connection.getInputStream();
				int fileSize = connection.getContentLength();
				Log.e("down", String.valueOf(fileSize));
				if (is != null) {
					File file = new File(StoragePaths.downloadDir + fileName);
					// RandomAccessFile writes from offset 0 without truncating, so deleting first
					// prevents leftover bytes from a longer earlier file.
					if (file.exists()) {
						file.delete();
						Log.e("down", "已删除文件");
					}
					RandomAccessFile randomAccessFile = new RandomAccessFile(
							StoragePaths.downloadDir + fileName, "rwd");
					byte[] b = new byte[4 * 1024];// 每次读4k

					int charb = -1;
					// A read can return fewer than 4096 bytes, so only charb bytes are written and
					// reported.
					while ((charb = is.read(b)) != -1) {
						randomAccessFile.write(b, 0, charb);
						Message message = new Message();
						message.arg1 = fileSize;
						message.what = 0;
						message.arg2 = charb;
						handler.sendMessage(message);
					}
					Message msg = new Message();
					msg.what =1;
					handler.sendMessage(msg);
					is.close();
					randomAccessFile.close();
				}

			} catch (Exception e) {
				Log.e("down", e.toString());
				downloadFinished = true;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// While downloading, back only shows a hint and the activity stays open.
		if (downloadFinished == false)
			Toast.makeText(this, "可以点击“HOME”键返回手机桌面，不会影响下载进度。下载时请保证网络畅通。", 1000)
					.show();
		else
			finish();
	}
}
