/*
 * Network operations that TaskManager runs on pool threads, choosing request, requestPost or
 * requestGet by which addTask method queued the task.
 */
package com.fennotec.androidsdk.network;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 *	网络处理的统一接口
 */
public interface TaskInterface {
    /**子类对象必须实现该方法
     * 
     */
    public void request(String type);

    public void requestPost(String url , List<NameValuePair> postparams );

    /**
     * 任务线程默认的访问方式,Http get方式
     * @param url	    任务线程需要访问的地址
     */
    public void requestGet(String url);
}
