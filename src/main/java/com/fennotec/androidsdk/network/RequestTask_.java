/*
 * Performs HTTP calls to one fixed service base URL and reports each outcome to a TaskHandler as
 * an Android Message. requestPost and requestGet append the caller's path to that base URL and
 * send form or query requests through an Apache HttpClient with 30-second limits. They deliver
 * status 0 with the body text on success, or -999 with an error text. request sends the
 * SuperParameter's map as a multipart body over HttpURLConnection, then parses the reply JSON into
 * a TaskResult. BOUNDARY, sb and dos are instance state rebuilt by every request call, so
 * putParamString and putParamFile only work inside one, and concurrent request calls on one
 * instance would share them.
 */
package com.fennotec.androidsdk.network;

import android.os.Message;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class RequestTask_ implements TaskInterface {

	/**
	 * Regenerated from a random UUID by each request call; it appears in the Content-Type header,
	 * before every part and in the closing marker.
	 */
	protected String BOUNDARY;

	protected static final String PREFIX = "--";

	protected static final String LINE_END = "\r\n";

	protected static final String CONTENT_TYPE = "multipart/form-data";

	/**
	 * Sent as the Charset header and as the charset of file parts, and also used by request to
	 * decode the response bytes.
	 */
	protected static final String CHARSET = "UTF_8";

	/**
	 * Collects only the text parts; request writes it after every file part, so text fields always
	 * follow files in the body whatever the map order.
	 */
	protected StringBuffer sb = null;

	/**
	 * Wraps the connection output of the current request call; file parts are written to it
	 * directly as they are met.
	 */
	protected DataOutputStream dos = null;

	private static final String TAG = RequestTask_.class.getSimpleName();

	private TaskHandler mTaskHandler;

	private SuperParameter mParameter;

	/**
	 * Milliseconds (60 s); these defaults and the setters below only affect request, since
	 * requestPost and requestGet use their own 30000 ms values.
	 */
	public static final int CONNECTION_TIME_OUT = 1000 * 60;

	public static final int SOCKET_TIME_OUT = 1000 * 60;

	private int socketTimeOut;

	private int connectionTimeOut;

	List<String> list = new ArrayList<String>();

	public RequestTask_(SuperParameter parameters, TaskHandler taskHandler) {
		mTaskHandler = taskHandler;
		socketTimeOut = SOCKET_TIME_OUT;
		connectionTimeOut = CONNECTION_TIME_OUT;
		mParameter = parameters;
	}

	public TaskHandler getTaskHandler() {
		return mTaskHandler;
	}

	/**
	 * A zero or negative argument is ignored and the previous value, initially 60000 ms, is kept.
	 */
	public void setSocketTimeOut(int mSocketTimeOut) {
		if (mSocketTimeOut > 0) {
			this.socketTimeOut = mSocketTimeOut;
		}
	}

	public int getSocketTimeOut() {
		return socketTimeOut;
	}

	public void setConnectionTimeOut(int mConnectionTimeOut) {
		if (mConnectionTimeOut > 0) {
			this.connectionTimeOut = mConnectionTimeOut;
		}
	}

	public int getConnectionTimeOut() {
		return connectionTimeOut;
	}

	/**
	 * put string参数
	 * 
	 * @param key
	 *            字段键名
	 * @param value
	 *            字段值
	 */
	protected void putParamString(String key, String value) {

		// A null or empty value adds no part at all, so the server never sees that key.
		if (value == null || "".equals(value)) {
			return;
		}
		sb.append(PREFIX);
		sb.append(BOUNDARY);
		sb.append(LINE_END);
		// For key "name" and value "bob" the part is "--<boundary>\r\nContent-Disposition:
		// form-data; name="name"; \r\n\r\nbob\r\n".
		sb.append("Content-Disposition: form-data; name=\"" + key + "\"; "
				+ LINE_END);
		sb.append(LINE_END);
		sb.append(value + LINE_END);

	}

	/**
	 * put file参数
	 * 
	 * @param key
	 *            file键名
	 * @param value
	 *            文件，参照 {@link File}
	 * @throws IOException
	 */
	protected void putParamFile(String key, File value) throws IOException {
		if (value == null) {
			return;
		}
		// Needs dos to be open, which only request sets up; the boundary line, headers and blank
		// line come before the raw bytes.
		dos.write((PREFIX + BOUNDARY + LINE_END).getBytes());
		dos.write(("Content-Disposition: form-data; name=\"" + key
				+ "\"; filename=\"" + getPicName(value.getName()) + "\""
				+ LINE_END).getBytes());
		dos.write(("Content-Type: application/octet-stream; charset=" + CHARSET
				+ LINE_END + LINE_END).getBytes());

		InputStream is = new FileInputStream(value);

		byte[] bytes = new byte[1024];
		int len = 0;
		// Copies the file in 1024-byte chunks until read returns -1, so files of any size stream
		// without being held in memory.
		while ((len = is.read(bytes)) != -1) {
			dos.write(bytes, 0, len);
		}
		is.close();

		// The trailing CRLF ends this part so the next boundary line starts on its own line.
		dos.write(LINE_END.getBytes());

	}

	/**
	 * 获取图片上传文件服务器路径
	 */
	private String getPicName(String path) {

		// Builds "yyyyMMdd/<millis><name>", e.g. month 3 and day 7 give "0307"; the text after the
		// last "/" is kept, and with no "/" lastIndexOf gives -1 so the whole name is kept.
		Calendar c = Calendar.getInstance();

		String year = String.valueOf(c.get(Calendar.YEAR));
		String month = String.valueOf(c.get(Calendar.MONTH) + 1);
		if (month.length() == 1) {
			month = "0" + month;
		}
		String day = String.valueOf(c.get(Calendar.DATE));
		if (day.length() == 1) {
			day = "0" + day;
		}
		long time = System.currentTimeMillis();

		return year + month + day + "/" + time
				+ path.substring(path.lastIndexOf("/") + 1);
	}

	/**
	 * 读取InputStream的数据
	 * 
	 * @param is
	 * @return 返回读出的字符集
	 */
	protected String readFully(InputStream is) {
		// Reads the stream to its end into memory and decodes it as UTF-8; a null stream skips the
		// reading step.
		byte[] bytes = null;
		if (is != null) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] b = new byte[1024];
				int l = 0;
				while ((l = is.read(b)) != -1) {
					baos.write(b, 0, l);
				}
				bytes = baos.toByteArray();
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String s = "";
		try {
			s = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {

		}
		return s;
	}

	@Override
	public void requestPost(String ip,List<NameValuePair> parameters) {
		long startTime = System.currentTimeMillis();
		Log.e("RequestTask",
				"-----------------RequestTask_Post start: "
						+ "-----------------");
		HttpPost httpRequest =null; //新建HttpPost对象      
		// -999 marks failure and becomes 0 only when the server answers 200.
		int taskStatus = -999;
		String message = "";
		try {
			// ip is appended directly with no separator added, so the caller must supply any
			// leading "/".
			httpRequest = new HttpPost("http://service.example/api"+ip);  
			System.out.println("http://service.example/api"+ip);
			// 使用HttpParams设置HTTP连接和Socket超时时间
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000); // 连接超时
			HttpConnectionParams.setSoTimeout(httpParams, 30000); // Socket读取超时
			HttpClient httpclient = new DefaultHttpClient(httpParams);
			//添加请求参数  , HTTP.UTF_8-》中文编码格式设置   
			HttpEntity mHttpEntity = new UrlEncodedFormEntity(parameters,HTTP.UTF_8);  
			httpRequest.setEntity(mHttpEntity); 
			//发送HttpPost请求,并返回HttpResponse对象  
			HttpResponse httpResponse = NBSInstrumentation.execute(httpclient, httpRequest);
			System.out.println("res:"+httpResponse.getStatusLine().getStatusCode());
			// On any other status the body is discarded and a fixed text is sent with status -999.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {  //状态为200，则访问成功
				taskStatus = 0;
				message = EntityUtils.toString(httpResponse.getEntity(),"UTF-8");   // 把返回的数据编码成为UTF-8
				Log.e("连接返回参数",message);
			} else {
				message = "服务器没响应";
				System.out.println(" 服务器没响应");
			}
		} catch (org.apache.http.conn.ConnectTimeoutException e) {
			message = "服务器连接失败";
			System.out.println("服务器连接失败");
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			message = "网络连接超时，请检查网络";
			System.out.println("网络连接超时，请检查网络");
			e.printStackTrace();
		} catch (IOException e) {
			message = "网络连接错误";
			System.out.println("网络连接错误");
			e.printStackTrace();
		} catch (Exception e) {
			message = "访问失败";
			System.out.println("访问失败");
			e.printStackTrace();
		} finally {
			// Runs on success and on every exception, so the handler gets exactly one message per
			// call: what holds the status and obj a String.
			if (null != mTaskHandler) {
				Message msg = mTaskHandler.obtainMessage();
				msg.what = taskStatus;
				msg.obj = message;
				mTaskHandler.sendMessage(msg);
			}
			
			Log.e("RequestTask", "-----------------" + "Time: "
					+ (float)(System.currentTimeMillis() - startTime) / 1000
					+ "s -----------------");
		}
	}

	@Override
	public void requestGet(String ip) {
		long startTime = System.currentTimeMillis();
		Log.e("RequestTask",
				"-----------------RequestTask_Get start: "
						+ "-----------------");
		int taskStatus = -999;
		String message = "";
		try {
			String uri="http://service.example/api"+ip;
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000); // 连接超时
			HttpConnectionParams.setSoTimeout(httpParams, 30000); // Socket读取超时
			HttpClient client = new DefaultHttpClient(httpParams);
			HttpGet request = new HttpGet();   
			// A path with characters URI rejects throws URISyntaxException, which falls to the
			// last catch and yields the generic failure text.
			request.setURI(new URI(uri));    
			System.out.println("http://service.example/api"+ip);
			HttpResponse response = NBSInstrumentation.execute(client, request);
			// The body is read before the status is checked, joined line by line with the line
			// breaks dropped, using the platform default charset.
			BufferedReader br = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));  
		
			StringBuffer buffer = new StringBuffer("");      
		
		    String readerLine;      
		   
		    while ((readerLine = br.readLine()) != null)      
		   
		    {      
		   
		     buffer.append(readerLine);      
		   
		    }      
		   
		    br.close(); 
		    message = buffer.toString();  
		    Log.e("连接返回参数",message);
		    // Success needs both a non-empty body and status 200; otherwise the body text itself
		    // is sent as the message with -999.
		    if(message.length() != 0 && response.getStatusLine().getStatusCode() == 200){
		    	taskStatus = 0;
		    }
		} catch (org.apache.http.conn.ConnectTimeoutException e) {
			message = "服务器连接失败";
			System.out.println("服务器连接失败");
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			message = "网络连接超时，请检查网络";
			System.out.println("网络连接超时，请检查网络");
			e.printStackTrace();
		} catch (IOException e) {
			message = "网络连接错误";
			System.out.println("网络连接错误");
			e.printStackTrace();
		} catch (Exception e) {
			message = "访问失败";
			System.out.println("访问失败");
			e.printStackTrace();
		} finally {
			if (null != mTaskHandler) {
				Message msg = mTaskHandler.obtainMessage();
				msg.what = taskStatus;
				msg.obj = message;
				mTaskHandler.sendMessage(msg);
			}
			Log.e("RequestTask", "-----------------" + "Time: "
					+ (float) (System.currentTimeMillis() - startTime) / 1000
					+ "s -----------------");
		}
	
	}

	@Override
	public void request(String method) {
		long startTime = System.currentTimeMillis();
		Log.e("RequestTask", "-----------------RequestTask request start: "
				+ mParameter.getClass().getSimpleName() + "-----------------");
		int taskStatus = -999;
		String result = "";
		String message = "";
		int flag = 0;
		String userTempData = "";
		int session = 0;
		String data = "" ;
		String ver = "" ;
		try {

			// Each value must be a File or a String; any other type fails the String cast below.
			HashMap<String, Object> params = mParameter.getParameters();
			// 每次请求生成新的分隔符
			BOUNDARY = UUID.randomUUID().toString();
			sb = new StringBuffer();

			// The URL is fixed; only the HTTP method varies, taken from the argument.
			String url = "http://service.example/api".toString();
			HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
			// 设置每次传输，流大小
			conn.setChunkedStreamingMode(1024 * 1);
			// 超时、请求时长设置
			conn.setReadTimeout(socketTimeOut);
			// 连接超时
			conn.setConnectTimeout(connectionTimeOut);
			// 上传不用缓存
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// 设置HTTP方法（GET、POST等，必须大写）
			conn.setRequestMethod(method);
			conn.setRequestProperty("Accept-Encoding", "identity");
			// This is a JVM-wide system property, so it also affects other connections opened by
			// the process.
			System.setProperty("http.keepAlive", "false");
			conn.setRequestProperty("Connection", "close");
			// 设置HTTP请求头的Charset
			conn.setRequestProperty("Charset", CHARSET);

			// 文件上传需要设置 Content-Type
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary="
					+ BOUNDARY);

			// body数据
			OutputStream outputStream = conn.getOutputStream();
			// Assigned to the field so putParamFile writes into this connection's body.
			dos = new DataOutputStream(outputStream);
			if (params != null && !params.isEmpty()) {
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					// A value that is neither File nor String throws ClassCastException, reported
					// as the generic failure text.
					if (entry.getValue() instanceof File) {
						File file = (File) entry.getValue();
						putParamFile(entry.getKey(), file);
						Log.w(TAG, "key: " + entry.getKey() + "   , file: "
								+ file.getPath());
					} else {
						putParamString(entry.getKey(),
								(String) entry.getValue());
						Log.w(TAG, "key: " + entry.getKey() + "   , value: "
								+ (String) entry.getValue());
					}
				}
			}
			// Text parts are flushed here after all files, then "--<boundary>--\r\n" closes the
			// multipart body.
			dos.write(sb.toString().getBytes());
			byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END)
					.getBytes();// 请求体结束分隔符
			dos.write(end_data);
			dos.flush();
			dos.close();

			// Reading the code completes the upload and waits for the server's status line.
			int res = conn.getResponseCode();
			Log.e("连接返回代号", res + "");
			Log.e("连接返回是否成功", conn.getResponseMessage());
			if (res != HttpURLConnection.HTTP_OK) {
				message = "服务器无响应";
			} else {
				// This status is provisional: the JSON step below replaces it with the server's
				// "state" when parsing succeeds.
				taskStatus = 0;
				InputStream input = conn.getInputStream();
				String encoding = conn.getContentEncoding();
				// Decompresses only when the server declares gzip, even though identity encoding
				// was requested.
				if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
					input = new GZIPInputStream(input);
				}
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int count = -1;
				while ((count = input.read(buffer)) != -1) {
					baos.write(buffer, 0, count);
				}
				byte[] bytes = baos.toByteArray();
				baos.flush();
				baos.close();
				input.close();
				result = new String(bytes, CHARSET);
				Log.e("连接返回参数", result);
				// Raw body kept as a fallback result, replaced by the JSON "data" field when
				// parsing gets that far.
				data = new String(bytes, CHARSET);
			}

		} catch (org.apache.http.conn.ConnectTimeoutException e) {
			message = "服务器连接失败";
			e.printStackTrace();
		} catch (java.net.SocketTimeoutException e) {
			message = "网络连接超时，请检查网络";
			e.printStackTrace();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			message = "访问失败";
			e.printStackTrace();
		} finally {
			Log.e(TAG, "result: " + result);
			Log.e(TAG, "message: " + message);
			Log.e(TAG, "status: " + taskStatus);
			Log.e(TAG, "flag: " + flag);
			if (null != mTaskHandler) {
				TaskResult mTaskResult = new TaskResult();
				JSONObject jsonObject = null;
				try {
					jsonObject = NBSJSONObjectInstrumentation.init(result);
					// Fields are read in order and the first missing key throws, so earlier values
					// stay set; e.g. without "session", state, data and msg come from JSON while
					// session, userTempData, flag and ver keep their defaults.
					taskStatus = jsonObject.getInt("state");
					data = jsonObject.getString("data");
					message = jsonObject.getString("msg");
					session = jsonObject.getInt("session");
					userTempData = jsonObject.getString("userTempData");
					flag = jsonObject.getInt("flag");
					ver = jsonObject.getString("ver");
					
				} catch (JSONException e) {
				}
				mTaskResult.setMessage(message);
				mTaskResult.setResult(data);
				mTaskResult.setResultStatus(taskStatus);
				mTaskResult.setSession(session);
				mTaskResult.setUserTempData(userTempData);
				mTaskResult.setFlag(flag);
				mTaskResult.setVersion(ver);
				Message msg = mTaskHandler.obtainMessage();
				// what carries the JSON "state" when present, else the local status, so handlers
				// must not assume only 0 or -999.
				msg.what = taskStatus;
				msg.obj = mTaskResult;
				mTaskHandler.sendMessage(msg);
			}
			// Logs the elapsed seconds, e.g. 1530 ms prints 1.53s, with the parameter class name.
			Log.e("RequestTask",
					"-----------------" + "Time: "
							+ (float) (System.currentTimeMillis() - startTime)
							/ 1000 + "s " + mParameter.getClass().getSimpleName()
							+ "-----------------");
		}
	}
}
