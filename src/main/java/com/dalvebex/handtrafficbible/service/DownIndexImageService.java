/*
 * Keeps the home-screen image current. On creation the service loads the stored image code and the
 * local file name, then starts a worker thread. isNeedDown asks the server for the current image
 * id and link, and downloads when the server id is newer or the local file is missing. The code is
 * saved only after the file is written, so a failed save leads to another download on the next
 * check.
 */
package com.dalvebex.handtrafficbible.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.dalvebex.handtrafficbible.d.HttpUtil;
import com.dalvebex.handtrafficbible.d.SaveBitmap;

import org.json.JSONObject;

public class DownIndexImageService extends Service {

	private com.dalvebex.handtrafficbible.d.AccountUtil accountUtil;
	private int imageCode;
	private SaveBitmap saveBitmap;
	private String imageName;
	private long fsize = 0;// long类型

	Thread thread = new Thread(new DownIndexImageRunnable(this));
	int i = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		accountUtil = new com.dalvebex.handtrafficbible.d.AccountUtil(
				this);
		try {
			imageCode = Integer.parseInt(accountUtil.getImageCode());// 本地的固定首页图片的Code
		} catch (Exception e) {
			// An absent or unparsable stored code becomes -1, so any server id of 0 or more counts
			// as newer.
			imageCode = -1;
		}
		saveBitmap = new SaveBitmap(this);
		imageName = SaveBitmap
				.getFileName("http://images.example/welcome.png");
		thread.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	/**
	 * 判断是否需要下载图片，如果需要则下载
	 */
	final void isNeedDown() {
		try {
			String json = HttpUtil
					.getString("http://203.0.113.10:8080/api/resources/img/newcheck");
			JSONObject jsonObject = new JSONObject(json);
			int code = Integer.parseInt(jsonObject.getString("id"));
			String url = jsonObject.getString("linkAddress");
			// For example, stored code 3 and server id 5 triggers a download. Stored 5 and server
			// 5 downloads only if the local bitmap cannot be loaded.
			if (imageCode < code) {
				downImage(url, code);
			} else {
				Bitmap bitmap = saveBitmap.getBitmap(imageName);
				if (bitmap == null) {
					downImage(url, code);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载应用首页显示的图片
	 * 
	 * @param url
	 * @param code
	 */
	private void downImage(String url, int code) {
		new HttpUtil(this);
		byte[] b = HttpUtil
				.getBytes(url);
		if (saveBitmap.save(b, imageName)) {
			accountUtil.saveImageCode(String.valueOf(code));
		}

	}

}
