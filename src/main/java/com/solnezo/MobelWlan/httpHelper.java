/*
 * Probes URLs over HTTP with 2-second timeouts and redirects turned off. get200 reports whether a
 * URL answers exactly 200. get302 takes a 302 response's Location header, reduces it to a hostname
 * with getHostname, and resolves that name to an IP address with hostname2ip. The static host
 * names and timeout are public fields shared by all callers.
 */
package com.solnezo.MobelWlan;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

@NBSInstrumented
public class httpHelper {
	public static String http_qq="www.qq.com";
	public static String http_ghca="auth.portal.example";
	public static String http_baidu="www.baidu.com";
	public static String http_189="www.189.cn";
	/**
	 * 2000 ms, used for both the connect and read timeouts.
	 */
	static public int time_out=1000*2;
	
	// 若返回302，解析跳转地址的主机名并返回其IP，否则返回null
	public String get302(String url_) throws IOException{
		URL url = new URL(url_);
		HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
		connection.setConnectTimeout(time_out);
		connection.setReadTimeout(time_out);
		// With redirects off, a 302 stays visible instead of being followed.
		connection.setInstanceFollowRedirects(false);
		int tem=connection.getResponseCode();
		Log.e("--httpreturn---", tem+"");
		String s=null;
		if(tem==302){
			String t=connection.getHeaderField("location");
			// The header is re-decoded: its characters are taken as ISO-8859-1 bytes and read
			// again as UTF-8.
			s=new String(t.getBytes("ISO-8859-1"),"UTF-8");
			
		// Each step can give null, and the later steps are then skipped; for example, a relative
		// Location such as /login has no host, so null is returned.
		if(s!=null)
			s=getHostname(s);
				
		if(s!=null)
			s=hostname2ip(s);

		}
		// Any status other than 302 returns null.
		return  s;
	}
	
	public Boolean get200(String url_) throws IOException{
		URL url = new URL(url_);
		HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
		connection.setConnectTimeout(time_out);
		connection.setReadTimeout(time_out);
		connection.setInstanceFollowRedirects(false);
		// Only exactly 200 counts, and since redirects are not followed, a redirected URL gives
		// false.
		return connection.getResponseCode()==200?true:false;
	}
	
	private String hostname2ip(String hostname)
	{
		String  retIp = null;
		try {
			// This does a DNS lookup; a failure is caught and null is returned.
			retIp= InetAddress.getByName(hostname).getHostAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retIp;
	}
	
	public String getHostname(String url){
		String hostName = null;
		try {
			URI uri=new URI(url);
			// getHost returns null for a URI without an authority part.
			hostName=uri.getHost();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return hostName;
	}
}
