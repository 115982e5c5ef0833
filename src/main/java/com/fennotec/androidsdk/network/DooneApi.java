/*
 * Lazily creates one shared instance whose two methods pass a path and name-value pairs, as
 * varargs or a list, straight to static DooneHttp POST methods and return their string result.
 */
package com.fennotec.androidsdk.network;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DooneApi {
	protected static Context context;
	 
    private static DooneApi instance = null;
    
    public static DooneApi getAPI(Context context) {
        if(instance == null) {
            synchronized(DooneApi.class) {
                if(instance == null) {
                    // Only the first call stores its context; later calls return the existing
                    // instance and ignore their argument.
                    DooneApi.context = context;
                    instance = new DooneApi();
                }
            }
        }
        return instance;
    }
    
    public String postContentByHttpUrlConnection(String photoPath,
			NameValuePair... pairs) {
		return DooneHttp.postContentByHttpUrlConnection(photoPath, pairs);
	}

	public String postContentByHttpUrlConnection(final String path, List<BasicNameValuePair> mBasicNameValuePairs) {
		return DooneHttp.postContentByHttpUrlConnection(path, mBasicNameValuePairs);
	}
	
}
