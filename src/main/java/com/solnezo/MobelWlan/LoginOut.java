/*
 * Runs a logout on a background thread and reports the result to the caller's Handler.
 * UserLoginOut stores the context and handler, then starts a thread that calls out(). out() calls
 * Logout(), which reads the server IP from serverip.ini and passes it to the native logout. out()
 * then turns the returned state into Handler messages and clears ipinfo.ini on success. The
 * handler and context are shared instance fields, so a second call on the same instance replaces
 * them for any thread still running.
 */
package com.solnezo.MobelWlan;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class LoginOut 
{
	private Handler handler;
	private Context context;
	MyLog log = new MyLog(LoginOut.class);
	public static final int LOGOUT_SUC=11;
	public static final int LOGOUT_FAIL=-1;
	public static final int LOGOUT_FAIL_TIMEOUT=-2;
	public static final int LOGOUT_FAIL_UNKOWN=999999;
	
	final String LOG_FILE_IP="ipinfo.ini";
	public LoginOut()
	{
	}
	public void UserLoginOut(Context mcontext,Handler hhandler )
	{	
		// These must be set before the thread starts, because out() and Logout() read them from
		// the new thread.
		handler=hhandler;
		context=mcontext;
		new logoutThread().start();
	}
	private void out()
	{
		try
		{
			Logoutclass lc = Logout();
			
			// Native state 0 means success, -2 a timeout and -1 a failure; any other code reaches
			// default, which posts no message.
			switch (lc.logoutstate)
			{
			case LOGOUT_FAIL_TIMEOUT:
				Message msg_timeout = new Message();
				msg_timeout.what = LOGOUT_FAIL_TIMEOUT;
				msg_timeout.arg1 = lc.logoutstate;
				msg_timeout.obj = "下线超时 " + lc.errMeg;
				handler.sendMessage(msg_timeout);
				break;
			case LOGOUT_FAIL:
				Message msg = new Message();
				msg.what = LOGOUT_FAIL;
				msg.arg1 = lc.logoutstate;
				msg.obj = "下线失败 " + lc.errMeg;
				handler.sendMessage(msg);
				break;
			case 0:
				// 下线成功，清空保存的IP信息
				FileOption.WriteToFile("", LOG_FILE_IP, context);
				// The message's what is LOGOUT_SUC (11), not the native success code 0, and it
				// carries no text.
				handler.sendEmptyMessage(LOGOUT_SUC);
				break;
			default:
				break;
			}
		}
		catch (Exception e)
		{
			// Exceptions from the file read or the native call are reported as LOGOUT_FAIL with
			// arg1 set to LOGOUT_FAIL_UNKOWN, so the handler can tell them apart from native
			// codes.
			log.e("---eee---", e.getMessage());
			Message msg = new Message();
			msg.what = LOGOUT_FAIL;
			msg.arg1 = LOGOUT_FAIL_UNKOWN;
			msg.obj = "退出登录接口异常";
			handler.sendMessage(msg);
		}

	}
	private Logoutclass Logout()
	{
		Logoutclass lc = new Logoutclass();
		String strServerIp = FileOption.ReadFromFile(
				"serverip.ini", context);
		// Without a server IP the native logout is never called.
		if (strServerIp == null)
		{
			lc.logoutstate = LOGOUT_FAIL;
			lc.errMeg="无法获取服务器IP,下线失败!";
		}
		else
		{
			log.e("logout server :" + strServerIp);
			lc.logoutstate = GhcaJni.logout(strServerIp, context);
			// Error text is fetched only on a nonzero state, so errMeg stays null on success.
			if (lc.logoutstate != 0)
				lc.errMeg = GhcaJni.getConErrorInfo();
		}
		return lc;
	}
	
	//--- logout----------
	private class logoutThread extends Thread
	{
		public void run()
		{
			out();
		}
	}
	private class Logoutclass {
		int logoutstate;
		String errMeg;
		
	};
	//-----end logout----------

}
