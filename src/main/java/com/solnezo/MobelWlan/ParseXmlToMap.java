/*
 * Downloads an update descriptor XML over HTTP with 2-second timeouts and parses it into a string
 * map with ParseXmlService. If the connection or parsing fails, null is returned.
 */
package com.solnezo.MobelWlan;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

@NBSInstrumented
public class ParseXmlToMap {
	private static final  String  urlXml="http://update.example/AndroidUpdate.xml";
    private static final int TIMEOUT = 2000;	
	public static  HashMap<String,String> GetXmlInfo()
    {
		HashMap<String, String> mHashMap=null;
		InputStream inStream;
		URL url;
		try {
			 url = new URL(urlXml);  
			  // The connection is wrapped by the instrumentation library before the timeouts are
			  // set.
			  HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());  
			  //设置超时间为2秒  
			   conn.setConnectTimeout(TIMEOUT);  
			   conn.setReadTimeout(TIMEOUT);
			   inStream=conn.getInputStream();  
		} catch (Exception e){
			// mHashMap is still null here, so any connection failure returns null.
			return mHashMap;
		}

        ParseXmlService service = new ParseXmlService();
        try {
             mHashMap = service.parseXml(inStream);
        } catch (Exception e) {
             // If parsing fails, mHashMap keeps its null value and null is returned.
             e.printStackTrace();
        }
		return mHashMap;
    }
}
