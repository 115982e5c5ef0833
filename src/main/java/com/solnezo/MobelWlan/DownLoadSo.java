/*
 * Checks a configuration map for a newer native library and, if one is found, downloads it on a
 * background thread into a lib folder beside the app's files directory. downloadSo compares the
 * map's hexadecimal version with the version the native code reports, sets mSoUrl and mSavePath,
 * then starts the thread, which only reads those two fields.
 */
package com.solnezo.MobelWlan;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class DownLoadSo {
	private HashMap<String, String> mHashMap;
	private String mSavePath = "";
	private String mSoUrl = "";
	private Context mContext;
	/**
	 * Milliseconds: the connect timeout is 1000 ms and the read timeout is three times that, 3000
	 * ms.
	 */
	final int TIMEOUT = 1000;
	
	public DownLoadSo(Context context) {
		mHashMap = ParseXmlToMap.GetXmlInfo();
		mContext = context;
	}
	/**
	 * 判断是否需要更新
	 * @return Boolean 
	 */
	private boolean isUpdate() 
	{ 
		boolean bUpdate = false;
		if(mHashMap != null){
			String soVersion = mHashMap.get("SOVersion");
			// The first two characters are dropped and the rest is read as hex, so "0x1A" gives
			// 26; SOVersion must be present, and a value beyond int range makes Integer.valueOf
			// throw.
			BigInteger bigInt = new BigInteger(soVersion.substring(2), 16);
			int WebVersionCode = Integer.valueOf(bigInt.toString());
			int CurrentCode = GhcaJni.getVersion();
			if(CurrentCode < WebVersionCode ){
				bUpdate = true;
			}
		}
	    return bUpdate; 
	} 
	
	public void downloadSo(){
		if(isUpdate()){
			//1.从配置文件中获取下载地址
			//2.获取App目录路径和so目录路径
			//3.下载so文件到so目录
			getDownUrl();
			mSavePath = getSoFilePath();
			new downloadSoThread().start();
		}
	}
	
	
	/**
	 * 获取so文件路径
	 */
	private String getSoFilePath(){
		File dir = mContext.getFilesDir();
		String dirPath = dir.getAbsolutePath();//    /data/data/PACKAGE_NAME/files (内置存储)
		Log.e("GhcaJFile", dirPath);
		// "/data/data/pkg/files" loses its last segment and gains "/lib", giving
		// "/data/data/pkg/lib".
		int nflag = dirPath.lastIndexOf("/");
		dirPath = dirPath.substring(0, nflag);
		dirPath += "/lib";
		return dirPath;
	}
	
	/**
	 * 获取下载地址
	 */
	private void getDownUrl(){
		if(mHashMap != null){
			mSoUrl = mHashMap.get("SOurl");
		}
	}
	
	/**
	 * 下载so文件线程
	 *
	 */
	@NBSInstrumented
	private class downloadSoThread extends Thread {
		@Override
		public void run() {
			try {

				// 判断sd卡是否存在
				String state = Environment.getExternalStorageState();
		        if (state.equals(Environment.MEDIA_MOUNTED)) 
				{
					URL url = new URL(mSoUrl);
		        	HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
		        	conn.setConnectTimeout(TIMEOUT);
		        	conn.setReadTimeout(3*TIMEOUT);
		        	conn.connect();
		        	InputStream inputStream = conn.getInputStream();
		        	File file = new File(mSavePath);
		        	if(!file.exists()){
		        		file.mkdir();
		        	}
		        	File soFile = new File(mSavePath, "libghca-jni.so");
		        	// The stream is opened without append, so an existing library file is
		        	// replaced.
		        	FileOutputStream fos = new FileOutputStream(soFile);
		        	byte[] buf = new byte[1024];
		        	int numread;
		        	while ((numread = inputStream.read(buf)) != -1) {
						fos.write(buf, 0, numread);
		        	}
		            
		            fos.close();
		        	inputStream.close();
				}
			} catch (MalformedURLException e) {
				// Failures are only printed; downloadSo's caller is not told.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
