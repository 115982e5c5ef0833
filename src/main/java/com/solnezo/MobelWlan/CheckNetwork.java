/*
 * Works out what kind of Wi-Fi connectivity the device has and reports it as one status code to a
 * UI Handler. The constructor starts a thread that reads the Wi-Fi state from ConnectivityManager.
 * If Wi-Fi is up, it starts four probe threads, one for an intranet server and three for outside
 * sites; otherwise it reports WIFI_DISCONNECTED at once. Each probe pings its host through a
 * shell, falls back to an HTTP 200 check when ping prints no received count, and passes its result
 * to the synchronized changestate. Once all four results are in, changestate maps the combination
 * to a public status, stores it in NetState and sends it to the handler.
 */
package com.solnezo.MobelWlan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CheckNetwork {
	final String LOG_FILE_IP = "ipinfo.ini";
	
	private Context context;
	private Handler handler;   //状态变化时通过handler通知页面
	MyLog log=new MyLog(CheckNetwork.class);
	private int NetState=0;
	
	private String ip;

	
	private static final int ping_no = 0;     //ping之前标志
	private static final int ping_ing = 1;     //ping中标志
	private static final int ping_fail = 2;    //ping失败标志
	private static final int ping_suc = 3;	//ping成功标志
	private static final int STATE_FAIL = -1;    //检测失败
	private static final int STATE_PING_NOT_SUPPORT = -2; //ping无结果，需改用http请求判断
	private static final int STATE_SUC = 1; //网址可访问标志

	/**
	 * ping无输出结果时改用http请求判断网址是否可访问
	 */
	private int lan=0;  //标记是否可ping通内网服务器 (内网>1 有效)
	/**
	 * Both lan and the wlan slots use the same scale: 0 before any check, 1 while a probe is
	 * pending, 2 failed, 3 succeeded; wlan indexes match probe ids 0 to 2.
	 */
	private int[] wlan={0,0,0};   //标记三个外网网址是否ping通 (外网>1 有效)


	/**
 	  ============= 状态标志 =============
 	 >> NONETWORK：   “内网：ping不通 and 外网：全不通”--if(lan=2 and wlan=<2,2,2>)
 	 >> OTHEREX:      “内网：ping不通 and 外网：有可以通的”--if(lan=2 and wlan has >2)
 	 >> BEFOREDAIL:   “内网：ping得通 and 外网：全不通”--if(lan=3 and wlan=<2,2,2>)
 	 >> OKNETWORK:    “内网：ping得通 and 外网：有可以通的”--if(lan=3 and wlan has >2)
 	 =====================================
	 */
	private static final int NONETWORK = 200; //被检测网站无法访问时
	public static final int INIT_CONNECT_CHECK = 0;
	public static final int DATA_CONNECTED = 1;
	public static final int INTERNET_CONNECTED = 2;   
	public static final int NOSERVER = 3;
	public static final int WIFI_DISCONNECTED = 4;
	private static final int BEFOREDAIL = 201;   //内网服务器可访问，被检测网站无法访问时
	public static final int NETSTAT_OK = 5;
	
	public static final int HAVE_DIAL = 6;
	public static final int WIFI_CON_OTHER = 7;
	public static final int OTHER_ERROR = 8;
	private static final int OTHEREX = 202;  
	private static final int OKNETWORK = 203; //已正常访问接入网关，且其余被检测网址可访问 
	
	// 存储 连接信息 文件
	static final String FILE_NAME_SERVER = "serverip.ini";

	private class ping_website extends Thread{
		
		int websiteid;
		String url;
		
		public ping_website(String  url,int  websiteid) {
			
			this.websiteid=websiteid;
			this.url=url;
		}
		@Override
		public void run() {
			Process mIpAddrProcess = null;
			DataOutputStream os = null;
			BufferedReader in=null;
			// Starting from STATE_PING_NOT_SUPPORT means that output with neither "1 received,"
			// nor "0 received," is treated as ping giving no usable result.
			int state=STATE_PING_NOT_SUPPORT;
			try{
				// -c 1 sends a single packet and -w 2 limits the wait to two seconds, so each
				// probe finishes quickly.
				String pingurl="ping -c 1 -w 2 "+url;
				String httpurl="http://"+url;
				mIpAddrProcess = Runtime.getRuntime().exec("sh");
				os = new DataOutputStream(mIpAddrProcess.getOutputStream());  //写脚本文件
				os.writeBytes(pingurl); //向控制台写输入命令
				os.flush();
				os.writeBytes("\n");
				// The exit command ends the shell after the ping, so readLine reaches null and the
				// read loop stops.
				os.writeBytes("exit\n");
				os.flush();
				in = new BufferedReader(new InputStreamReader(mIpAddrProcess.getInputStream()));  //得到返回结果
				String sResult = "";
				while ((sResult = in.readLine()) != null) {
					log.e("===>"+sResult);
					if(sResult.contains("1 received,")){
						state=STATE_SUC;
					}
					if(sResult.contains("0 received,")){
						state=STATE_FAIL;
					}
				}
				// When ping prints only error lines and no received count, the HTTP request alone
				// decides between success and failure.
				if(state==STATE_PING_NOT_SUPPORT){   //ping无结果时改用http请求判断
					state=STATE_FAIL;
					httpHelper hh = new httpHelper();
					if (hh.get200(httpurl)) {
						log.e("httpurl==>", httpurl+",state:true");
						state=STATE_SUC;
					}
				}
				changestate(websiteid,state);
			}catch (IOException io){
				// An I/O error still reports a failure, so this probe's slot leaves the pending
				// value 1 and the overall decision can be reached.
				changestate(websiteid,STATE_FAIL);
			}finally {
				try {
					os.close();
					in.close();
				} catch (IOException e) {
				   e.printStackTrace();
				}
			}
		}
	}

	private class ping extends Thread {
		@Override
		public void run() {
			ConnectivityManager connec  =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE );
			//  获取网络连接管理的对象
            NetworkInfo.State wifiState =connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            // CONNECTING is accepted as well, so probing starts while the link is still coming up.
            if(wifiState ==NetworkInfo.State.CONNECTED  ||wifiState ==NetworkInfo.State.CONNECTING){
            	pingServer();
            }else{
            	NetState=WIFI_DISCONNECTED;
            	handler.sendEmptyMessage(WIFI_DISCONNECTED);
            }
		}
    }

	public CheckNetwork(Context context, Handler handler) {
		this.context=context;
		this.handler=handler;
		// The check thread starts only after context and handler are assigned, because it reads
		// both.
		new ping().start();
	}

	/**
	 * With this constructor no check runs, so getNetState keeps returning 0, the value of
	 * INIT_CONNECT_CHECK.
	 */
	public CheckNetwork() {
	}

	/**
	 * 返回网络状态 <code >INTERNET_CONNECTED</code> <br> 
	 * <code >DATA_CONNECTED</code> <br> 
	 * <code >NOSERVER</code>
	 * 
	 * @return 网络状态
	 */
	public int getNetState(){
		return NetState;
	}
	
	
	private void pingServer() {
		// Setting every slot to 1 (pending) makes changestate wait until all four probes have
		// written 2 or 3.
		lan=1;wlan[0]=1;wlan[1]=1;wlan[2]=1;
		new ping_website(httpHelper.http_ghca,-1).start();   //-1为内网服务器，0~2为外网被检测网址
		new ping_website(httpHelper.http_qq,0).start();
		new ping_website(httpHelper.http_baidu,1).start();
		new ping_website(httpHelper.http_189,2).start();
	}

	/**
	 * 各网址ping值合成网络状态 当内外网均全检测结束后，综合判断网络状态，前提先ping内网网关，结果>1 且 所有被检测网址>1 
	 */
	private synchronized void changestate(int websiteid,int state) {
		
		if(websiteid==-1){      //从上面传入参数可知lan 也标记了内网从1变为2或3
			if (state==STATE_SUC) {
				lan=3;                       
			} else {
				lan=2;
			}
		}else{                //从上面传入参数可知wlan[0,1,2] 也标记了外网从1变为2或3
			if (state==STATE_SUC) {
				wlan[websiteid]=3;
			} else {
				wlan[websiteid]=2;
			}
		}
		
		// The status is computed only when the last of the four results arrives. Example: lan=3,
		// wlan={2,3,2} gives OKNETWORK.
		if(lan>1 && wlan[0]>1 && wlan[1]>1 && wlan[2]>1){
			int netstate=-1;
			// Each slot is 2 or 3 here, so exactly one of the four conditions matches and netstate
			// never stays -1.
			if(lan==3 && wlan[0]==2 && wlan[1]==2 && wlan[2]==2)
				netstate = BEFOREDAIL;    
			if(lan==2 && wlan[0]==2 && wlan[1]==2 && wlan[2]==2)
				netstate = NONETWORK;     
			if(lan==2 && (wlan[0]==3 || wlan[1]==3 || wlan[2]==3))
				netstate = OTHEREX;	
			if(lan==3 && (wlan[0]==3 || wlan[1]==3 || wlan[2]==3))
				netstate = OKNETWORK;
			
			switch(netstate){     //根据内外网情况进行不同UI展示状态
			case BEFOREDAIL:
				// BEFOREDAIL means the intranet server answered but no outside site did, and it is
				// reported as NETSTAT_OK.
				NetState=NETSTAT_OK;
				handler.sendEmptyMessage(NETSTAT_OK);
				break;
			case NONETWORK:

				NetState=NOSERVER;
				handler.sendEmptyMessage(NOSERVER);
				break;
			case OKNETWORK:
				// The current client IP is compared with the one stored in ipinfo.ini: a match
				// gives HAVE_DIAL, anything else gives WIFI_CON_OTHER.
				String clientip=new Login().getClientIp(context);
				ip = ReadIPFromFile();
				if(ip.equals(clientip)){ 
					NetState=HAVE_DIAL;
					handler.sendEmptyMessage(HAVE_DIAL);
				}else{
					NetState=WIFI_CON_OTHER;
					handler.sendEmptyMessage(WIFI_CON_OTHER);
				}
					
				break;
			case OTHEREX:
				NetState=OTHER_ERROR;
				handler.sendEmptyMessage(OTHER_ERROR);
				break;	
			}
		}
	}
	
	private String ReadIPFromFile() {
		String ip="";
		try {
			String strEncoded = FileOption.ReadFromFile(LOG_FILE_IP, context);
			if(null != strEncoded && ""!= strEncoded){
				int length = strEncoded.length();
				if(-1 ==length){
					return"";
				}else{
					ip = strEncoded;
					if(ip.contains("\n")){
						int Last_R_indexOf = strEncoded.lastIndexOf("\n");
						ip = strEncoded.substring(0, Last_R_indexOf);
					}
				}
			}
		} catch (Exception e) {
			// Any read error gives an empty string, so the caller always gets a non-null value.
			return "";
		}
		return ip;
	}
}
