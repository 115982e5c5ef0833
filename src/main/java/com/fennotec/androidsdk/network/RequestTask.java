/*
 * Sends one blocking HTTP POST or GET per call and reports the outcome to a handler as a single
 * Message. The message's what holds a status code, and its obj holds the response body or a
 * readable error text. Relative paths are appended to a fixed API base, except two payment GET
 * URLs that are sent as given. Both request methods build a client with 10 s connect and read
 * timeouts, execute the request, map non-200 statuses through ServerReturned and turn exceptions
 * into messages. When a handler is set, the finally block always sends exactly one message.
 */
package com.fennotec.androidsdk.network;

import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.List;

import fennotec.lls.util.LogUtils;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * 任务请求实现类，RequestTask 
 */
@NBSInstrumented
public class RequestTask implements TaskInterface {

	/**
	 * Receives every result; when it is null, requests still run but nothing is delivered.
	 */
	private TaskHandler mTaskHandler;

	public RequestTask(TaskHandler mTaskHandler) {
		this.mTaskHandler = mTaskHandler;
	}
	/**
	 * POST请求方式
	 */
	@Override
	public void requestPost(String url, List<NameValuePair> nameValuePairs) {
		long time = System.currentTimeMillis();
		LogUtils.e("RequestTask", "-----------------RequestTaskPost start: -----------------");
		
		HttpClient httpClient = null;
		HttpPost httpPost = null;
		HttpResponse httpResponse = null;
		
		// Starts as ERROR, so any failure path that does not assign a code still reports an error.
		int Code = SuperTaskHandler.ERROR;
		String msg = "";
		try {
			httpPost = new HttpPost("http://mobile-store.example/api"+url);  
			LogUtils.e("请求的地址", "http://mobile-store.example/api"+url);
			
			BasicHttpParams httpParameters = new BasicHttpParams();
			// Both timeouts are 10000 ms; exceeding them surfaces in the connect or socket timeout
			// catches below.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			httpClient = new DefaultHttpClient(httpParameters);
			// Form-encodes the pairs as UTF-8 into the request body.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
			httpResponse = NBSInstrumentation.execute(httpClient , httpPost);
			// Only exactly 200 counts as success; any other status, including other 2xx codes,
			// goes through the error mapping.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				Code = SuperTaskHandler.SUCCESS;
				msg = EntityUtils.toString(httpResponse.getEntity(),"UTF-8");
			}else{
				// The raw HTTP status becomes the message code, e.g. 404 is sent as what=404 with
				// the text from ServerReturned.
				Code = httpResponse.getStatusLine().getStatusCode();
				msg = ServerReturned(Code);
			}
		} catch (ConnectTimeoutException e) {
			msg = "服务器请求超时";
			// Connect timeouts get the distinct code 1000; the socket timeout branch below keeps
			// the initial ERROR code.
			Code = 1000;
			LogUtils.e("未连接成功", msg);
      e.printStackTrace();
		} catch (SocketTimeoutException e) {
			msg = "服务器响应超时";
			LogUtils.e("未连接成功", msg);
      e.printStackTrace();
		} catch (IOException e) {
			msg = "网络已断开，请检查网络";
			LogUtils.e("未连接成功", msg);
			LogUtils.e("POST接口名称：", "http://mobile-store.example/api"+url);
      e.printStackTrace();
    }  catch (Exception e) {
			msg = "其他错误";
			LogUtils.e("未连接成功", msg);
      e.printStackTrace();
		} finally {
			// Runs after success or any caught exception, so the caller gets exactly one message
			// per request.
			if (mTaskHandler != null) {
				Message m = mTaskHandler.obtainMessage();
				// A successful body containing a doctype is treated as an HTML page rather than
				// API data. It is replaced by a connectivity message and code -1.
				if (Code == SuperTaskHandler.SUCCESS
						&& msg.indexOf("<!DOCTYPE") != -1) {// 如果成功，但是返回的是html
					LogUtils.e("taskStatus", "" + Code);
					msg = "抱歉，您的手机虽然可以链接到WIFI，但是WIFI可能并没有链接到互联网。";
					Code = -1;
				}
				 
				LogUtils.e("POST返回的Code", "" + Code);
				LogUtils.e("POST返回的参数", msg);
				m.what = Code;
				m.obj = msg;
				mTaskHandler.sendMessage(m);
			}
			// Logs elapsed time in seconds, e.g. 1500 ms logs as 1.5s.
			LogUtils.e("RequestTask", "-----------------Time: " + (System.currentTimeMillis() - time) / 1000.0F + "s -----------------");
		}
	}
	
	
	/**
	 * GET请求方式
	 */
	@Override
	public void requestGet(String url) {
		long time = System.currentTimeMillis();
		LogUtils.e("RequestTask", "-----------------RequestTaskGet start: -----------------");
		
		HttpClient httpClient = null;
		// The URI is set later, inside the try, so a malformed URL is caught by the general
		// Exception handler.
		HttpGet httpGet = new HttpGet();
		HttpResponse httpResponse = null;
		int Code = SuperTaskHandler.ERROR;
		String msg = "";
		try {
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			httpClient = new DefaultHttpClient(httpParameters);
			if (url != null && (url.startsWith("http://mobile-store.example/weixin/toLlsWxPay?wapjson=") || url.startsWith("http://mobile-store.example/weixin/toLlsWxPayResult?wapjson="))) {
				LogUtils.e("请求的地址", url);
			}else{
				LogUtils.e("请求的地址", "http://mobile-store.example/api"+url);
			}
			// These two payment URL prefixes are absolute and used unchanged; any other value is
			// treated as a path under the API base.
			if (url != null && (url.startsWith("http://mobile-store.example/weixin/toLlsWxPay?wapjson=") || url.startsWith("http://mobile-store.example/weixin/toLlsWxPayResult?wapjson="))) {
				httpGet.setURI(new URI(url));
			} else {
				httpGet.setURI(new URI("http://mobile-store.example/api"+url));
			}
			httpResponse = NBSInstrumentation.execute(httpClient , httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				Code = SuperTaskHandler.SUCCESS;
				
				// Reads the body with the platform default charset, whereas POST decodes it as
				// UTF-8. Line breaks are dropped because readLine strips them.
				BufferedReader in = new BufferedReader(new InputStreamReader(
						httpResponse.getEntity().getContent()));
				StringBuffer sb = new StringBuffer("");
				String line = "";
				while ((line = in.readLine()) != null) {
					sb.append(line);
				}
				in.close();
				msg = sb.toString();
				if (in != null) {
					in.close();
				}
			}else{
				Code = httpResponse.getStatusLine().getStatusCode();
				msg = ServerReturned(Code);
			}
		} catch (ConnectTimeoutException e) {
			msg = "服务器请求超时";
			Code = 1000;
			LogUtils.e("未连接成功", msg);
      e.printStackTrace();
		} catch (SocketTimeoutException e) {
			msg = "服务器响应超时";
			LogUtils.e("未连接成功", msg);
      e.printStackTrace();
		} catch (IOException e) {
			msg = "网络已断开，请检查网络";
			LogUtils.e("未连接成功", msg);
      e.printStackTrace();
		} 
		catch (Exception e) {
			msg = "其他错误";
			LogUtils.e("未连接成功", msg);
      e.printStackTrace();
		} 
		finally {
			if (mTaskHandler != null) {
				Message m = mTaskHandler.obtainMessage();
				if (Code == SuperTaskHandler.SUCCESS
						&& msg.indexOf("<!DOCTYPE") != -1) {// 如果成功，但是返回的是html
					msg = "抱歉，您的手机虽然可以链接到WIFI，但是WIFI可能并没有连接到互联网。";
					Code = -1;
				}
				 
				m.what = Code;
				m.obj = msg;
				mTaskHandler.sendMessage(m);
				LogUtils.e("GET接口名称：", "http://mobile-store.example/api"+url);
				LogUtils.e("GET返回的Code", "" + Code);
				LogUtils.e("GET返回的参数", msg);
			}
			LogUtils.e("RequestTask", "-----------------Time: " + (System.currentTimeMillis() - time) / 1000.0F
					+ "s -----------------");
		}
	}
	
	
	/**
	 * No-op; only the POST and GET methods perform requests.
	 */
	@Override
	public void request(String type) {
	}

	
	/**
	 * Maps a non-200 status to a user-facing message. 400, 401, 404 and 500 have fixed texts that
	 * include the code, and any other code, e.g. 503, yields a generic text that embeds it.
	 */
	public String ServerReturned(int Code){
        String errorInfo;
        switch (Code) {
		case 400:
			errorInfo = "抱歉，系统请求失败，请稍候重试。【400】";
			break;
		case 401:
			errorInfo = "抱歉，系统忙，请稍候重试。【401】";
			break;
		case 404:
			errorInfo = "抱歉，系统请求失败，请稍候重试。【404】";
			break;
		case 500:
			errorInfo = "抱歉，系统忙，请稍候重试。【500】";
			break;
		default:
			errorInfo = "服务器返回了" + Code + "错误";
			break;
		}
        return errorInfo;
    }
	
}
