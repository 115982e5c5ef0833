/*
 * Serializable holder for the task counter response: a PersonalityResult, received and task
 * counts, a task flag and two URL strings. Every accessor stores or returns its field unchanged.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 获取用户任务计数器返回实体
 */
public class GoldHomeCountEntity implements Serializable {
    private static final long serialVersionUID = -3709361831743410688L;
    private PersonalityResult result;
    /**
     * Counts are strings and are not parsed here; null when absent.
     */
    private String receiveNum;
    private String taskCount;

    /**
     * A primitive int, so it reads 0 when never set. This class gives its values no meaning.
     */
    private int taskFlag;
    /**
     * Stored and returned as plain strings with no checking of format.
     */
    private String taskUrl;
    private String rmyyUrl;

    public String getRmyyUrl() {
        return rmyyUrl;
    }

    public void setRmyyUrl(String rmyyUrl) {
        this.rmyyUrl = rmyyUrl;
    }

    public int getTaskFlag() {
        return taskFlag;
    }

    public void setTaskFlag(int taskFlag) {
        this.taskFlag = taskFlag;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public String getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(String receiveNum) {
        this.receiveNum = receiveNum;
    }

    public String getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }
}
