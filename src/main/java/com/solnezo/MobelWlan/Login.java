/*
 * Runs a broadband login on a background thread and reports the outcome to the caller's Handler.
 * userlogin and userCodelogin store the context and handler in fields, then start a thread that
 * calls Authenticate with mode 1 (account and password) or mode 0 (QR code). Authenticate collects
 * device details into labelled strings, reads the Wi-Fi IP, saves the server address to a file,
 * calls the native login, and turns its result code into a message while updating compile.islogin.
 * Because context and handler are instance fields, a second call made before a thread runs
 * replaces what the first thread uses.
 */
package com.solnezo.MobelWlan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.lang.reflect.Method;

public class Login { 

	private static final String strServerIP = "auth.portal.example";
	//拨号连接成功
	public static final int LOGIN_SUC =1;
	//拨号连接失败
	public static final int LOGIN_FAIL =-1;
	//由于网络原因连接失败
	public static final int LOGIN_FAIL_NET_ERROR =-2;
	//二维码验证失败
	public static final int LOGIN_FAIL_QR= -3;
	/**
	 * Used both as a native result code and as the message code when the QR code must be refreshed
	 * and scanned again.
	 */
	public static final int LOGIN_CHECK_QR=4;
	//判断是通过用户名和密码方式登录
	public static final int LOGIN_BY_INPUT=1;
	//判断是通过二维码登录
	public static final int LOGIN_BY_CODE =0;
	//二维码验证成功
	public static final int LOGIN_SUC_QR = 3;
	public static final int LOGIN_QR_TIME_OUT = -5;
	
	public static final int LOGIN_SUC_QR_LOGINOUT_ERROR =-4;
	
	// 存储 服务器地址 文件
	static final String FILE_NAME_SERVER = "serverip.ini";
	
	MyLog log = new MyLog(Login.class);
	
	private Context context;
	private Handler handler;
	private DisplayMetrics dm;
	
	final String LOG_FILE_IP = "ipinfo.ini";
	
	//客户端版本号
	private String strClientVersion="";
	//操作系统版本号
	private String strOsVersion = "";
	//设备品牌型号
	private String phoneBand="";
	//基带版本号
	private String phoneBaseband="";
	//屏幕高宽
	private String phoneScreen="";
	//手机IMEI
	private String phoneIMEI="";
	//手机号码
	private String phoneNO="";
	//登录报错信息
	private String strConnErrorInfo="";

	/**
	 * 登录服务器,返回登录状态
	 * @param loginname为宽带账号，pwd为宽带密码，context为使用界面，handler为界面使用的消息队列属性
	 */
	public void userlogin(String loginname,String pwd,Context context,Handler handler){
		this.context=context;
		this.handler=handler;
		LoginThread lt=new LoginThread(loginname,pwd);
		lt.start();
	}
	
	/**
	 * 扫码登录服务器,返回登录状态
	 * @param code为二维码，loginname为宽带账号，pwd为宽带密码，context为使用界面，handler为界面使用的消息队列属性
	 */
	public void userCodelogin(String code,String loginname,String pwd,Context context,Handler handler){
		this.context=context;
		this.handler=handler;
		CodeLoginThread lt=new CodeLoginThread(code,loginname,pwd);
		lt.start();
	}
	
	/**
	 * 验证账户
	 * @param loginname为宽带账号，pwd为宽带密码，logmode=0为二维码登录方式,logmode=1为输入用户名密码方式
	 */
	private void Authenticate(String loginname,String pwd,int logmode,String code){
		//客户端ip地址
		String strIP = "";
		//获取手机型号系统版本等状态信息
		getPhoneInfo();
		strIP =getClientIp(context);
		log.e("--获取客户端ip----",strIP);
		log.i("\nstrOsVersion:%s", this.strOsVersion);
		//服务器地址为空时通知网络错误
		if(strServerIP == null){
			Message msg = new Message();
			msg.what = -1;
			msg.arg1 = -2;
			handler.sendMessage(msg);
		}else{
			log.i("=%s\r\n",strServerIP);
			if(strServerIP != null){
				FileOption.WriteToFile(strServerIP, FILE_NAME_SERVER, context);
			}
			// A logmode other than 0 or 1 leaves res at -1, which takes the failure branch.
			int res = -1;
			if(logmode == 1) res = GhcaJni.login(loginname, pwd, strIP, strServerIP,strClientVersion,strOsVersion,phoneBand,phoneBaseband,phoneScreen,phoneIMEI,phoneNO,context);
			if(logmode == 0)	res = GhcaJni.codeLogin(compile.islogin,code, loginname, pwd,strIP, strServerIP,strClientVersion,strOsVersion,phoneBand,phoneBaseband,phoneScreen,phoneIMEI,phoneNO,context);
			
			// Most native result codes pass straight through as message codes, but success 0 is
			// reported as LOGIN_SUC (1), and QR timeout -5 is sent with what = LOGIN_FAIL (-1) and
			// arg1 = -5; any code not listed sends no message, so the UI gets no reply.
			switch(res)
			{
			case 0:
				// compile.islogin is later passed to codeLogin: it is set to 1 after a login, -1
				// after a failure, and 0 after QR verification.
				compile.islogin = 1;
				Log.e("===========islogin1============",String.valueOf(compile.islogin));
			//写入ipinfo.ini
				FileOption.WriteToFile(strIP, LOG_FILE_IP, context);
				log.e("--登录成功ip----",strIP);
				handler.sendEmptyMessage(LOGIN_SUC);
				break;
			case LOGIN_FAIL:
				compile.islogin = -1;
				Log.e("===========islogin-1==登陆失败==========",String.valueOf(compile.islogin));
			   // The error detail is fetched from native code and appended to the message text.
			   strConnErrorInfo = GhcaJni.getConErrorInfo();
				log.e("login fail",strConnErrorInfo);
			   Message msg = new Message();
					msg.what = -1;
					msg.arg1 = res;
					msg.obj = "登录失败 " + strConnErrorInfo;
					handler.sendMessage(msg);
				break;
			case LOGIN_FAIL_NET_ERROR:
				strConnErrorInfo = GhcaJni.getConErrorInfo();
				log.e("login fail",strConnErrorInfo);
				Message msg_outtime = new Message();
					// A network failure uses what = -2, so the handler can tell a timeout apart
					// from a rejected login (what = -1).
					msg_outtime.what = -2;
					msg_outtime.arg1 = res;
					msg_outtime.obj = "登录超时 " + strConnErrorInfo;
					handler.sendMessage(msg_outtime);
				break;
			case LOGIN_SUC_QR:
				log.e("--二维码验证成功----",strIP);
				handler.sendEmptyMessage(LOGIN_SUC_QR);
				compile.islogin = 0;
				break;
			case LOGIN_CHECK_QR:
				log.e("-- 重新刷新二维码再扫描----",strIP);
				handler.sendEmptyMessage(LOGIN_CHECK_QR);
				break;
			case LOGIN_FAIL_QR:
				strConnErrorInfo = GhcaJni.getConErrorInfo();
				log.e("login fail",strConnErrorInfo);
				Message msg_qr_failure = new Message();
					msg_qr_failure.what = LOGIN_FAIL_QR;
					msg_qr_failure.arg1 = res;
					msg_qr_failure.obj = "二维码验证失败 ";
					handler.sendMessage(msg_qr_failure);
				break;
			case LOGIN_QR_TIME_OUT:
				Log.e("===========二维码扫描，登录超时失败==========",strIP);
				Message msg_qr_login_failure = new Message();
					msg_qr_login_failure.what = LOGIN_FAIL;
					msg_qr_login_failure.arg1 = res;
					msg_qr_login_failure.obj = "二维码扫描，登录失败 ";
					handler.sendMessage(msg_qr_login_failure);
				break;
			case LOGIN_SUC_QR_LOGINOUT_ERROR:
				log.e("-- 用户下线失败----",strIP);
				handler.sendEmptyMessage(LOGIN_SUC_QR_LOGINOUT_ERROR);
				break;
			}
		}
	}
	
	/**
	 * 获得客户端宽带信息
	 */
	private void getPhoneInfo(){

		//获取软件版本号，对应AndroidManifest.xml下android:versionName
		//获得包名
		String pkName = context.getPackageName();
		try {
			//获得“包管理者”信息
			strClientVersion = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// If the package lookup failed, the previous value is kept, so a first call yields just
		// "ver:".
		strClientVersion = "ver:"+strClientVersion;
		//获得操作系统版本
		strOsVersion = android.os.Build.VERSION.RELEASE;
		strOsVersion = "Android"+strOsVersion;
		// Each device field gets a label prefix; for example, release "9" becomes "os:Android9".
		strOsVersion = "os:"+strOsVersion;
		//获得手机品牌
		phoneBand = Build.MODEL;
		phoneBand = "model:"+phoneBand;
		//获得基带版本号
		try {
			// SystemProperties is reached by reflection. get(key, default) returns "no message"
			// when the baseband property is unset, and any reflection failure leaves the previous
			// value in place.
			Class<?> cl = Class.forName("android.os.SystemProperties");
			Object invoker = cl.newInstance();
			Method m = cl.getMethod("get", new Class[] { String.class, String.class });
			Object result = m.invoke(invoker, new Object[] { "gsm.version.baseband", "no message" });
			phoneBaseband = (String) result;
		}catch (Exception e){
			
		}
		phoneBaseband = "baseband:"+phoneBaseband;
		dm =new DisplayMetrics();
		phoneScreen = dm.widthPixels+"* "+dm.heightPixels;
		phoneScreen = "screen:"+phoneScreen;
		//得到系统的TelephonyManager
		TelephonyManager phoneManager=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE );

		try
		{  //获得设备IMEI
		   // Without phone-state permission these calls throw, and fixed fallback strings are used
		   // instead; a null return becomes "imei:null" or "phone:null".
		   phoneIMEI = phoneManager.getDeviceId();
		   phoneIMEI = "imei:"+phoneIMEI;
		   //获得手机号码
		   phoneNO = phoneManager.getLine1Number();
		   phoneNO = "phone:"+phoneNO;
		}catch(Exception e)
		{
			 phoneIMEI = "imei:"+"test";
			 phoneNO = "phone:"+"123456";
		}
	}
	
	/** 
	 * 获取当前设备的IP 
	 * @param inContext 上下文环境 
	 * @return 设备的IP 
	 */  
	public   String getClientIp(Context inContext) {  

	    WifiManager wifiMan = (WifiManager) inContext.getSystemService(Context.WIFI_SERVICE);
	    WifiInfo info = wifiMan.getConnectionInfo();
	    int ipAddress = info.getIpAddress();
	    String ipString = "";
	    if (ipAddress != 0) 
	    {
	        // Masking with 0xff after each shift keeps the sign-extended top byte within 0–255.
	        ipString = ((ipAddress & 0xff)  )+ "." //最低位
	             + ((ipAddress >> 8 & 0xff))+ "."   //次低位
	             + ((ipAddress >> 16 & 0xff)) + "."  //从左数第二位
	             + (ipAddress >> 24 & 0xff); //最高位
	    }    
	    return ipString;
	  }

	/** 
	 * 账号密码登录线程 
	 */  
	private class LoginThread extends Thread {  
		  
	    private String loginname;  
	    private String pwd; //  密码
	    
		public LoginThread(String loginname, String pwd) {
			super();
			this.loginname = loginname;
			this.pwd = pwd;
		}

		@Override  
	    public void run() { 
			// Password mode: logmode 1, with no code.
			Authenticate(loginname,pwd,1,null);
		}  
	} 
	
	/** 
	 * 扫码登录线程 
	 */  
	private class CodeLoginThread extends Thread {  
		  
	    private String loginname;  
	    private String pwd; //  密码
	    private String code; //二维码
	    
		public CodeLoginThread(String code,String loginname, String pwd) {
			super();
			this.loginname = loginname;
			this.pwd = pwd;
			this.code = code;
		}

		@Override  
	    public void run() { 
			// QR mode: logmode 0, with the scanned code.
			Authenticate(loginname,pwd,0,code);
		}  
	}
	
}
