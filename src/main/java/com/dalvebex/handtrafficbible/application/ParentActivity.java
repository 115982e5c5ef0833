package com.dalvebex.handtrafficbible.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.d.DialogFactory;

import org.json.JSONObject;

/**
 * 各页面的父类: 请求结果由refresh送回, 另有网络判断, 登录超时, 提示和返回键处理.
 */
public abstract class ParentActivity extends Activity {

	/** 服务器返回的登录超时码. */
	public static final int CODE_TIME_OUT = 90000;

	/** 登录超时: timeOutNull的提示框点击后handler收到的消息. */
	public static final int ERROR_TIMEOUT = 0;

	private long lastBackTime;

	/** 登录超时后重新登录: 注销本地的登录, 关闭所有页面, 打开登录页. type为登录方式(未用). */
	public static void timeOutLogin(int type, Activity activity) {
		new com.dalvebex.handtrafficbible.d.AccountUtil(activity).deleteAccount();
		((HandApplication) activity.getApplication()).isLogin = false;
		com.dalvebex.handtrafficbible.d.ActivityStack.finishAllActivity();
		activity.startActivity(new Intent().setClassName(activity,
				"com.dalvebex.handtrafficbible.activity.LoginActivity"));
	}

	/**
	 * 请求的结果, 由MainService在主线程送回: param[0]是含errorCode和returnMsg的Map, 请求失败时为null.
	 */
	public abstract void refresh(Object... param);

	/** 是否有可用的网络连接. */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 没有登录信息(info为null)或服务器答复登录超时(code 90000)时, 提示重新登录, 点击后handler收到0.
	 * @return 是否超时
	 */
	public boolean timeOutNull(String info, final DialogFactory dialogFactory, final Handler handler) {
		if (info != null && !isTimeOut(info)) {
			return false;
		}
		dialogFactory.dismissLoadingDialog();
		dialogFactory.createTextDialog("温馨提示", "登录超时，请重新登录", "我知道了",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (handler != null) {
							handler.sendEmptyMessage(ERROR_TIMEOUT);
						}
					}
				}, "", null);
		return true;
	}

	private static boolean isTimeOut(String info) {
		try {
			JSONObject object = new JSONObject(info);
			if (object.optInt("code") == CODE_TIME_OUT) {
				return true;
			}
			JSONObject result = object.optJSONObject("result");
			return result != null && result.optInt("code") == CODE_TIME_OUT;
		} catch (Exception e) {
			return false;
		}
	}

	public void makeToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 两次输入的密码是否一致 (都不为空). */
	public boolean judgePhoneFormat(String again, String pwd) {
		return again != null && again.length() > 0 && again.equals(pwd);
	}

	/**
	 * 后台登录: 用保存的号码和注册密码重新登录并保存新的token, 完成后handler收到what 0, obj为登录结果的Map
	 * (连不上服务器时obj为null).
	 */
	public void backstageLogin(final Handler handler) {
		final com.dalvebex.handtrafficbible.d.AccountUtil account = new com.dalvebex.handtrafficbible.d.AccountUtil(this);
		final java.util.HashMap<String, Object> saved = account.getLoginInfo();
		new Thread() {
			@Override
			public void run() {
				java.util.Map<String, Object> result = new com.dalvebex.handtrafficbible.c.LoginTask(ParentActivity.this,
						(String) saved.get("phone"), (String) saved.get("pwd")).execute();
				if (result != null && "0".equals(result.get("errorCode"))) {
					try {
						JSONObject answer = new JSONObject((String) result.get("returnMsg"));
						JSONObject code = answer.optJSONObject("result");
						if (code != null && code.optInt("code") == 0 && answer.optString("token").length() > 0) {
							fennotec.lls.bean.UserModel user = new fennotec.lls.bean.UserModel();
							user.setName(answer.optString("accNbr"));
							user.setToken(answer.optString("token"));
							JSONObject city = answer.optJSONObject("cityCode");
							user.setCityCode(city == null ? answer.optString("cityCode") : city.optString("internalCode"));
							account.saveUserModel(user);
						}
					} catch (org.json.JSONException e) {
						result = null;
					}
				}
				handler.obtainMessage(0, result).sendToTarget();
			}
		}.start();
	}

	/** 返回键: 两秒内按两次退出. */
	public boolean getBackKeyDown(KeyEvent event) {
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK
				|| event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		long now = System.currentTimeMillis();
		if (now - lastBackTime > 2000) {
			lastBackTime = now;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
		} else {
			finish();
		}
		return true;
	}
}
