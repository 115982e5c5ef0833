package com.fennotec.androidsdk.network;

/**
 * RequestTask_ 解析服务器返回({state, data, msg, session, userTempData, flag, ver})后交给TaskHandler的结果
 */
public class TaskResult {

    private String message;
    private String result;
    private int resultStatus;
    private int session;
    private String userTempData;
    private int flag;
    private String version;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setSession(int session) {
        this.session = session;
    }

    public void setUserTempData(String userTempData) {
        this.userTempData = userTempData;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
