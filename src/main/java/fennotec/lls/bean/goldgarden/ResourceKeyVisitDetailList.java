/*
 * Holds one visitor detail entry as six String properties, each null until set, with getters and
 * setters that pass values through unchanged.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

/**
 * 来访者明细
 */
public class ResourceKeyVisitDetailList implements Serializable {

    /**
     * Serialization checks this number against the stream, so changing it stops earlier serialized
     * instances from loading.
     */
    private static final long serialVersionUID = -1703050221393313786L;

    private String userId;
    private String nickName;
    private String msgStr;
    /**
     * lastDate is kept as raw text and nothing here parses it, so its format is whatever the
     * setter was given.
     */
    private String lastDate;
    private String visitedId;
    private String timeDescribetion;
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMsgStr() {
        return msgStr;
    }

    public void setMsgStr(String msgStr) {
        this.msgStr = msgStr;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getVisitedId() {
        return visitedId;
    }

    public void setVisitedId(String visitedId) {
        this.visitedId = visitedId;
    }

    public String getTimeDescribetion() {
        return timeDescribetion;
    }

    public void setTimeDescribetion(String timeDescribetion) {
        this.timeDescribetion = timeDescribetion;
    }

}
