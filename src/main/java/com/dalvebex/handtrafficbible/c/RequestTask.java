package com.dalvebex.handtrafficbible.c;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fennotec.lls.base.InterfaceConfig;

/**
 * 请求任务: RequestTask.add(task)把任务放进任务表, MainService逐个执行(execute)并把结果交给发出请求的页面(getContext)的refresh.
 * 结果是一个Map: errorCode为任务的成功码, returnMsg为服务器的答复; 服务器出错时errorCode为"-1",
 * returnMsg为提示; 连不上服务器时结果为null.
 */
public abstract class RequestTask<T> {

	/** 请求地址的前缀. */
	public static final String PATH = "/api/hand/";

	private static final List<RequestTask<?>> TASKS = new ArrayList<RequestTask<?>>();

	private final Context context;

	protected RequestTask(Context context) {
		this.context = context;
	}

	/** 加入任务表. */
	public static void add(RequestTask<?> task) {
		synchronized (TASKS) {
			TASKS.add(task);
		}
	}

	/** 等待执行的任务. */
	public static List<RequestTask<?>> getTasks() {
		return TASKS;
	}

	/** 接收结果的页面或服务. */
	public Context getContext() {
		return context;
	}

	/** 执行请求并从任务表中移除. */
	public T execute() {
		try {
			return request();
		} finally {
			synchronized (TASKS) {
				TASKS.remove(this);
			}
		}
	}

	/** 个性化设置的接口"/addIndividuation/{token}"的请求名(addIndividuation). */
	protected static String method(String method) {
		String name = method.replace("/{token}", "");
		return name.startsWith("/") ? name.substring(1) : name;
	}

	/** 登录用户的token, 没有登录时为"". */
	protected String token() {
		fennotec.lls.bean.UserModel user = new com.dalvebex.handtrafficbible.d.AccountUtil(context).getUserModel();
		return user == null ? "" : user.getToken();
	}

	/** 发送请求, 返回结果. */
	protected abstract T request();

	/**
	 * 以表单POST到PATH+name, 参数为成对的键和值.
	 */
	protected static Map<String, Object> post(String name, String code, String... params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i + 1 < params.length; i += 2) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(InterfaceConfig.POST_URL + PATH + name).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			Map<String, Object> result = new HashMap<String, Object>();
			if (status != HttpURLConnection.HTTP_OK) {
				result.put("errorCode", "-1");
				result.put("returnMsg", "服务器繁忙，请稍后再试");
				return result;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			result.put("errorCode", code);
			result.put("returnMsg", buf.toString("UTF-8"));
			return result;
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
