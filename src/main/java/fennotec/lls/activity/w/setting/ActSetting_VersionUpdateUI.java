/*
 * Shows an update prompt with the message from the launching intent and, when the download button
 * is tapped, streams the file at the intent's "url" into a fixed file under the download directory
 * on a background thread. The thread posts one message per chunk to a main-thread Handler (what 0
 * progress, 1 done, 2 failure), which updates the bar and text, starts installation, or restores
 * the buttons. The "enforce" extra decides whether the exit button shows and which result code is
 * returned. The idle flag, written by both threads, decides whether back is blocked.
 */
package fennotec.lls.activity.w.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

import fennotec.lls.util.AppManager;
import fennotec.lls.util.FlowDataManager;
import fennotec.lls.util.StoragePaths;

public class ActSetting_VersionUpdateUI extends Activity implements View.OnClickListener{
	LinearLayout buttonsLayout;
	LinearLayout progressLayout;
	TextView progressText;
	
	private TextView  msgView;
	/**
	 * Set in onCreate and read by both the download thread and installApk, so both build the same
	 * path under downloadDir.
	 */
	private static String apkFileName;
	/**
	 * 取消/退出按钮
	 */
	private TextView exitView;
	/**
	 * 确定/下载按钮
	 */
	private TextView downView;
	
	private ProgressBar progressBar;
	private String downloadUrl;
	/**
	 * 已传输多少流量
	 */
	private int downloaded = 0;
	/**
	 * 下载文件大小
	 */
	private int totalSize = 0;
	/**
	 * 当前是否未在下载
	 */
	public boolean idle = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apkFileName = "66.apk";
		initViews();
	}
	private void initViews() {
		AppManager.getInstance().addActivity(this); //加入堆栈
		setContentView(R.layout.act_setting_versionupdateui);
		exitView = (TextView) findViewById(R.id.tv_vg_exit);
		downView = (TextView) findViewById(R.id.tv_vg_down);
		msgView = (TextView) findViewById(R.id.tv_vg_msg);
		buttonsLayout = (LinearLayout) findViewById(R.id.ll1);
		progressLayout = (LinearLayout) findViewById(R.id.ll2);
		exitView.setOnClickListener(this);
		downView.setOnClickListener(this);
		msgView.setOnClickListener(this);
		
		// The launching intent must carry extras with an "enforce" string, which this line
		// dereferences.
		if(getIntent().getExtras().getString("enforce").equals("0")) { // enforce 为 "0" 时不显示退出按钮
			 exitView.setVisibility(View.GONE);
		}
		msgView.setText(""+getIntent().getExtras().getString("msg"));
		
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		progressText = (TextView) findViewById(R.id.textView1);
		// Runs before any download can start, so the directory exists when the thread writes into
		// it.
		StoragePaths.createDirs();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_vg_exit:
			Intent in = new Intent();
			setResult(200, in);
			finish();
			break;
		case R.id.tv_vg_down: // 下载
			// Hiding the buttons right after starting keeps the download button from starting a
			// second thread until a failure shows it again.
			new DownloadThread().start();
			buttonsLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	public class DownloadThread extends Thread {
		@Override
		public void run() {
			Log.e("down", "进入子线程");
			idle = false;
			try {
				downloadUrl = getIntent().getExtras().getString("url");
				URL myUrl = new URL(downloadUrl);
				URLConnection connection = myUrl.openConnection();
				connection.connect();
				InputStream is = connection.getInputStream();
				// This is -1 when the server sends no length, and it is passed with every progress
				// message as the bar's maximum.
				int len = connection.getContentLength();
				Log.e("down", String.valueOf(len));
				if (is != null) {
					//将之前下载的同名文件删除
					File file = new File(StoragePaths.downloadDir + apkFileName);
					if (file.exists()) {
						file.delete(); // 删除已存在的文件
						Log.e("down", "已删除文件");
					}
					// "rwd" mode writes each chunk's content through to storage synchronously.
					RandomAccessFile randomAccessFile = new RandomAccessFile(
							StoragePaths.downloadDir + apkFileName, "rwd");

					byte[] buffer = new byte[1024 * 4];
					// Each read returns up to 4096 bytes; a 10000-byte body gives chunks of 4096,
					// 4096 and 1808, so three what-0 messages and then one what-1 message.
					while (true) {
						int length = is.read(buffer);
						if (length == -1) {
							Message end = new Message();
							end.what = 1;
							handler.sendMessage(end);
							break;
						}
						randomAccessFile.write(buffer, 0, length);

						Message msg = new Message();
						msg.arg1 = len;
						msg.what = 0;
						msg.arg2 = length;//本次读取的长度
						handler.sendMessage(msg);
					}
					is.close();
					randomAccessFile.close();
				}
			} catch (Exception e) {
				Log.e("down", e.toString());
				idle = true;
				handler.sendEmptyMessage(2);
			}

		}
	}
	
	public void installApk(){
		File file = new File(StoragePaths.downloadDir+apkFileName);
		Intent in = new Intent();
		// The result is set before the file checks, so it is the one delivered whenever this
		// activity finishes.
		if(!getIntent().getExtras().getString("enforce").equals("0")) {
			setResult(204, in);
		}else {
			setResult(203, in);
		}
		if (file.exists()) {
			if (file.isFile()) {
				Intent intent = new Intent("android.intent.action.VIEW"); 
				// A file URI with the APK MIME type asks the system to open the package installer
				// on the downloaded file.
				intent.setDataAndType(Uri.parse("file://"+StoragePaths.downloadDir+apkFileName), "application/vnd.android.package-archive");  
				startActivity(intent);
				finish();
			}else {
				Toast.makeText(this, "文件错误", 1000).show();
				idle = true;
			}
		}else {
			Toast.makeText(this, "文件丢失，请重新下载", 1000).show();
			idle = true;
		}
	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (progressBar != null) {
				// Every message sets the maximum from arg1, including what 2, which is empty and
				// so carries 0.
				totalSize = msg.arg1;
				progressBar.setMax(totalSize);
				if (msg.what == 0) {
					// The counter sums chunk sizes across messages and is reset to 0 only on
					// failure, so a retry starts counting from zero.
					downloaded = downloaded + msg.arg2;
					progressBar.setProgress(downloaded);  //进度
					progressText.setText(new StringBuilder(
							String.valueOf(FlowDataManager.formatSize(downloaded)))
							.append("/")
							.append(FlowDataManager.formatSize(totalSize))
							.toString());
					Log.e("down", "正在下载。。。。"+downloaded);
				} else if (msg.what == 1) {
					idle = true;
					onDownloadDone();
				} else if (msg.what == 2) { // 下载失败：重新显示按钮，可再次下载
					downloaded = 0;
					buttonsLayout.setVisibility(View.VISIBLE);
					progressLayout.setVisibility(View.GONE);
					Toast.makeText(ActSetting_VersionUpdateUI.this, "下载失败，请重新下载", 1000).show();
				}
			}
			super.handleMessage(msg);
		}
	};	
	
	/**
	 * Called on the main thread from the what-1 branch, so installApk can show toasts and start
	 * the installer.
	 */
	public void onDownloadDone() {
		idle = true;
		downloaded = 100;
		totalSize = 0;
		installApk();
	}
	
	@Override
	public void onBackPressed() {
		// While a download runs, back only shows a hint; otherwise it returns 202 or 201 depending
		// on "enforce".
		if(!idle){
			Toast.makeText(this, "可以点击“HOME”键返回手机桌面，不会影响下载进度。下载时请保证网络畅通。",1000).show();
		}else {
			if(!getIntent().getExtras().getString("enforce").equals("0")) {
				Intent in = new Intent();
				setResult(202, in);
				finish();
			}else {
				Intent in = new Intent();
				setResult(201, in);
				finish();
			}
		}
	}
}
