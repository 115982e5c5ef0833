package fennotec.lls.network;

/**
 * ApiClient请求结果的回调，在主线程执行
 */
public interface ResponseCallback {

    /**
     * 服务器返回200
     *
     * @param code   返回内容中的result.code，没有时为HTTP状态码
     * @param result 返回的字符串
     */
    void onSuccess(int code, String result);

    /**
     * 服务器返回其他状态码或网络连接失败
     *
     * @param code   HTTP状态码，连接失败时为SuperTaskHandler.ERROR
     * @param result 给用户看的错误信息
     */
    void onFailure(int code, String result);
}
