package com.dalvebex.handtrafficbible.activity;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.handtrafficbible.c.RequestTask;
import com.dalvebex.handtrafficbible.d.DialogFactory;

import java.util.Map;

/**
 * 注册页的请求: 显示等待框并把任务交给MainService, 结果送回页面的refresh.
 * 验证码的成功码为"27", 注册和重置密码的成功码为"26"; returnMsg都为{code,message}.
 */
public class NetThread {

	private NetThread() {
	}

	/** 取短信验证码; reset为true时是重置密码(号码须已注册), 否则为注册(号码须未注册). */
	public static void obtainTokenCode(Context context, final String phone, DialogFactory dialogFactory, Handler handler,
			String imageCode, final boolean reset, final int type) {
		dialogFactory.showLoadingDialog("正在获取验证码...");
		RequestTask.add(new RequestTask<Map<String, Object>>(context) {
			@Override
			protected Map<String, Object> request() {
				return post("sendCode", "27", "phone", phone, "reset", String.valueOf(reset), "type",
						String.valueOf(type));
			}
		});
	}

	/** 用短信验证码注册. */
	public static void registerWithPhone(Context context, final String phone, DialogFactory dialogFactory, Handler handler,
			final String code, final String pwd, String imageCode) {
		dialogFactory.showLoadingDialog("正在注册...");
		RequestTask.add(new RequestTask<Map<String, Object>>(context) {
			@Override
			protected Map<String, Object> request() {
				return post("register", "26", "phone", phone, "code", code, "pwd", pwd);
			}
		});
	}

	/** 用短信验证码重置注册密码. */
	public static void resetPwd(Context context, final String phone, DialogFactory dialogFactory, Handler handler,
			final String code, final String pwd, String imageCode) {
		dialogFactory.showLoadingDialog("正在重置密码...");
		RequestTask.add(new RequestTask<Map<String, Object>>(context) {
			@Override
			protected Map<String, Object> request() {
				return post("resetPwd", "26", "phone", phone, "code", code, "pwd", pwd);
			}
		});
	}
}
