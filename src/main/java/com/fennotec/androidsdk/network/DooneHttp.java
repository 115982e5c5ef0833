package com.fennotec.androidsdk.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 以HttpURLConnection提交表单，返回服务器的字符串；失败时返回null
 */
public class DooneHttp {

    public static String postContentByHttpUrlConnection(String path, NameValuePair... pairs) {
        return postContentByHttpUrlConnection(path, pairs == null ? null : Arrays.asList(pairs));
    }

    public static String postContentByHttpUrlConnection(String path, List<? extends NameValuePair> pairs) {
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            if (pairs != null) {
                for (NameValuePair pair : pairs) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
                }
            }
            conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(form.toString().getBytes("UTF-8"));
            os.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = is.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
            }
            is.close();
            return new String(baos.toByteArray(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
