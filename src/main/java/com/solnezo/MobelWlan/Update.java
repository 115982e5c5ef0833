/*
 * Checks a remote XML descriptor for a version code newer than the installed package, asks the
 * user whether to update, downloads the package file on a background thread and then starts the
 * system installer. Control goes checkUpdate, then isUpdate, which fetches and parses into
 * mHashMap, then the notice dialog, the download dialog, the download thread, the handler and
 * finally installApk. mHashMap, mSavePath, progress and cancelUpdate are shared between the UI
 * thread and the download thread. isUpdate does a blocking network read, and mHashMap must hold
 * "APKurl" and "name" before any download or install step runs.
 */
package com.solnezo.MobelWlan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

@NBSInstrumented
public class Update 
{
	/**
	 * Entries parsed from the remote XML; the keys read are "version", "APKurl" and "name". It
	 * stays null until a parse succeeds.
	 */
	HashMap<String,String> mHashMap;
	
	private final String urlXml="http://update.example/AndroidUpdate.xml";
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * Milliseconds, used for both the connect and read timeouts of the version check only; the
     * download uses 60000 instead.
     */
    private static final int TIMEOUT = 1000;	
	private Context mContext;
    private Dialog mDownloadDialog;
  //升级进度条
    private ProgressBar mProgress;

    /**
     * Written by the download thread and read by the handler when a DOWNLOAD message arrives.
     */
    private int progress;
 
    /**
     * Set by the cancel button; the download loop checks it only after each written chunk.
     */
    private boolean cancelUpdate = false;
    
    /**
     * Set by the download thread and read again by installApk to rebuild the same file path.
     */
    private String mSavePath;
    
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs
     * this Update, so progress updates and the installer launch run there rather than on the
     * download thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg) 
        {
                switch (msg.what)
                {
                // No payload is carried; the shared field is read at handling time, so several
                // queued messages may all show the latest value.
                case DOWNLOAD:
                   // 设置进度条
                    mProgress.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    // 安装文件
                    installApk();
                    break;
                default:
                    break;
                }
        };
	};
	public Update(Context context) 
	{
		 this.mContext = context;
		
	}
	/**
	 * A failed network read or parse makes isUpdate return false, so no prompt appears.
	 */
	public void checkUpdate()
	{
		if (isUpdate()) 
		{
        // 显示提示对话框
			showNoticeDialog();
		}
	}
	/**
	 * Example: local code 5 with server "6" returns true; server "5" returns false because the
	 * comparison is strict.
	 */
	private boolean isUpdate()
	{
		int versionCode = getVersionCode(mContext);
	     
	     InputStream inStream;
		URL url;
		try {
			 url = new URL(urlXml);  
			  HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());  
			  //设置超时间为1秒  
			   conn.setConnectTimeout(TIMEOUT);  
			   conn.setReadTimeout(TIMEOUT);
               // Any failure while connecting or opening the stream returns false before parsing
               // is attempted.
               inStream=conn.getInputStream();  
		} catch (Exception e){
			e.printStackTrace();
			return false;
		}

        ParseXmlService service = new ParseXmlService();
        try {
             // A parse exception is only printed and leaves mHashMap unchanged, which is null on
             // the first call, so the method then returns false.
             mHashMap = service.parseXml(inStream);
        } catch (Exception e) {
             e.printStackTrace();
        }
        if( null != mHashMap){
        	// The comparison is numeric, so "10" counts as newer than 9.
        	int servicerCode = Integer.valueOf(mHashMap.get("version"));
            if(servicerCode > versionCode)
            {
        		return true;
            }
       }
		return false;
	}
	/**
	 * Queries a fixed package name rather than the context's own package; if it is not found the
	 * result stays 0, so any positive server version counts as newer.
	 */
	private int getVersionCode(Context context)
	{
		int versionCode = 0;
	    try 
	    {
	           //获取软件版本号，对应AndroidManifest.xml下android:versionCode
	    	   String pkName = "com.solnezo.MobelWlan";
	           versionCode = context.getPackageManager().getPackageInfo(pkName,0).versionCode;
	    } catch (PackageManager.NameNotFoundException e) 
	    {
	           e.printStackTrace();
	    }
	    return versionCode;
	}
	
	/**
	 * Only the positive button leads on to the download; "later" just dismisses, and the prompt
	 * returns only when checkUpdate is called again.
	 */
	private void showNoticeDialog()
	{
		// 构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.soft_update_title);
        builder.setMessage(R.string.soft_update_info);
        // 更新
        builder.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() 
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                // 显示下载对话框
                showDownloadDialog();
            }
		});
        // 稍后更新
        builder.setNegativeButton(R.string.soft_update_later, new DialogInterface.OnClickListener() 
        {
            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
                dialog.dismiss();
            }
		});
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
	}
    @SuppressLint("InflateParams")
	private void showDownloadDialog() 
	{
		// 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.soft_updating);

        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // mProgress must be assigned here, before the download thread starts, because the handler
        // updates it on every DOWNLOAD message.
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        
     // 取消更新
        builder.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() 
        {
            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
                    dialog.dismiss();
                    // 设置取消状态
                    cancelUpdate = true;
            }
		});
        // Kept in a field so the download thread can dismiss it when it ends.
        mDownloadDialog = builder.create();
        mDownloadDialog.show();
        // 下载文件
        downloadApk();
	}
	private void downloadApk() 
	{
        // Each call starts a new thread.
        new downloadApkThread().start();
    }
	@NBSInstrumented
	private class downloadApkThread extends Thread 
	{
        /**
         * Uses a "download" folder on external storage when it is mounted, otherwise the app's
         * files directory, but only if writable. It streams the file from "APKurl" into "name" in
         * 1 KB chunks, posting progress after each read. Once the try block completes or a URL or
         * IO error is caught and logged, the dialog is dismissed.
         */
        @Override
        public void run()
        {
        	URL url;
            try 
            {
            	Log.e("download0", "download0");
                    // 判断SD卡是否存在，并且是否具有读写权限
            	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)==true) 
            	{
            		// 获得存储卡的路径
                    String path = Environment.getExternalStorageDirectory() + "/";
                    Log.e("path", path);
                    mSavePath = path+"download";
                    url = new URL(mHashMap.get("APKurl"));
                    //创建连接e
                    HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                    conn.setConnectTimeout(60000);//设置连接超时、读取超时
		    		conn.setReadTimeout(60000);
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    File file = new File(mSavePath);
                    if (file.exists()) 
                    {
                    	Log.e("bRes1", "Path exit!");
                    }
                    if (!file.exists())	// 判断文件目录是否存在
                    {
        				// mkdir creates only this last directory level under the storage root.
        				boolean bRes = file.mkdir();
        				if (bRes)
        					Log.e("bRes2", "create OK");
        			}
                    
                    Log.e("download1", "download1"+"："+url);
                    File apkFile = new File(mSavePath, mHashMap.get("name"));
                    if (apkFile.canRead())
        				Log.e("download2", "download2" + apkFile);
					if (apkFile.canWrite()) 
						Log.e("download2", "download2" + apkFile);
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    Log.e("download3", "download3");

                    // Example: length 4096, after the third 1024-byte read count is 3072, giving
                    // (3072/4096)*100 = 75.
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do
                    {
                            int numread = is.read(buf);
                                count += numread;
                                // 计算进度条位置
                                progress = (int) (((float) count / length) * 100);
                                // 更新进度
                                mHandler.sendEmptyMessage(DOWNLOAD);
                                // At end of stream read returns -1 (already added to count above);
                                // only this path posts DOWNLOAD_FINISH, so the installer runs only
                                // after a full read.
                                if (numread <= 0)
                                {
                                    // 下载完成
                                    mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                                    break;
                                }
                                // 写入文件
                                fos.write(buf, 0, numread);
                            
                    } while (!cancelUpdate);// 点击取消就停止下载.
                    fos.close();
                    is.close();
                    }
          else 
            	{
        		      // If this directory is not writable, nothing is downloaded and only the
        		      // dialog is dismissed.
        		      File dir = mContext.getFilesDir();
                      String dirPath = dir.getAbsolutePath();
                      Log.e("123",dirPath);
        		      if(dir.canWrite())
        		      {
        		    	  Log.e("1234",dirPath);
        		    	  mSavePath = dirPath;
        		    	
        		    	  url = new URL(mHashMap.get("APKurl"));
                          //创建连接e
                          HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                          conn.setConnectTimeout(60000);//设置连接超时、读取超时
        		    	  conn.setReadTimeout(60000);
                          conn.connect();
                          // 获取文件大小
                          int length = conn.getContentLength();
                          InputStream is = conn.getInputStream();
                          File file = new File(mSavePath);
                          if (file.exists()) 
                          {
                          	Log.e("bRes1", "Path exit!");
                          }
                          file.exists();
          	
                          File apkFile = new File(mSavePath, mHashMap.get("name"));
                          FileOutputStream fos = new FileOutputStream(apkFile);

                          int count = 0;
                          // 缓存
                          byte buf[] = new byte[1024];
                          // 写入到文件中
                          do
                          {
                                  // Same chunked loop as the external-storage branch, including
                                  // the finish and cancel rules.
                                  int numread = is.read(buf);
                                      count += numread;
                                      // 计算进度条位置
                                      progress = (int) (((float) count / length) * 100);
                                      // 更新进度
                                      mHandler.sendEmptyMessage(DOWNLOAD);
                                      if (numread <= 0)
                                      {
                                          // 下载完成
                                          mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                                          break;
                                      }
                                      // 写入文件
                                      fos.write(buf, 0, numread);
                                  
                          } while (!cancelUpdate);// 点击取消就停止下载.
	
                		// Sets mode 777 on the file through a shell command once the loop ends,
                		// whether it finished or was cancelled.
                		String command  = "chmod 777 "+apkFile.getAbsolutePath();
                		Runtime runtime = Runtime.getRuntime();
                		 runtime.exec(command);	         
        		    	  fos.close();
        		          is.close();      
        		      }
            	}     
            } catch (MalformedURLException e) 
            {
                    e.printStackTrace();
            } 
            catch (IOException e)
            {
            	Log.e("downloaderror", "downloaderror:"+e.getMessage());
                    e.printStackTrace();
            }
            // 取消下载对话框显示
            mDownloadDialog.dismiss();
		  }
        }
	/**
	 * Rebuilds the path exactly as the download thread did, so mSavePath and the "name" entry must
	 * not change in between; if the file does not exist, nothing happens.
	 */
	private void installApk() 
	{
        File apkfile = new File(mSavePath, mHashMap.get("name"));
        if(apkfile.exists()){
        	if(apkfile.canRead())
        		Log.e("setup", mSavePath);
        		
        	
        	Intent i = new Intent(Intent.ACTION_VIEW);
        	// FLAG_ACTIVITY_NEW_TASK is required when the stored context is not an Activity.
        	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	// The file URI and the package-archive MIME type tell the system to open the file with
        	// its package installer.
        	i.setDataAndType(Uri.parse("file://"+apkfile.toString()), "application/vnd.android.package-archive");
        	mContext.startActivity(i);
        }
	}
}
