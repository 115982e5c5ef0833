package fennotec.lls.logic;

/**
 * 进度监听
 */
public interface ProgressListener {
    /**
     * @param bytesRead
     *            已下载字节数
     * @param contentLength
     *            所有数据字节数
     * @param done
     *            是否完成
     */
    void onProgress(long bytesRead, long contentLength, boolean done);

}
