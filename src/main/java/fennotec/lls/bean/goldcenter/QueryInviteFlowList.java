/*
 * One entry of an invitation list: an id, the flow amount, the invited user's number and
 * acceptance time, and a got flag, all as strings with plain accessors.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

public class QueryInviteFlowList implements Serializable {

    private static final long serialVersionUID = 4551574438722086165L;
	private String id;
    private String flowNbr;              //流量单位：GB
    private String invitedAccNbr;        //被邀请者的用户电话号码
    private String invitedTime;          //被邀请者的用户接受邀请的时间
    /**
     * Checks must compare against the strings "1" and "0"; a null or any other value matches
     * neither case, so callers need a fallback.
     */
    private String got;                  // 如果为1 则已发放不用再获取一次了, 为0则可以获取
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvitedAccNbr() {
        return invitedAccNbr;
    }
    public void setInvitedAccNbr(String invitedAccNbr) {
        this.invitedAccNbr = invitedAccNbr;
    }
    public String getInvitedTime() {
        return invitedTime;
    }
    public void setInvitedTime(String invitedTime) {
        this.invitedTime = invitedTime;
    }
    public String getFlowNbr() {
        return flowNbr;
    }
    public void setFlowNbr(String flowNbr) {
        this.flowNbr = flowNbr;
    }

    public String getGot() {
        return got;
    }

    public void setGot(String got) {
        this.got = got;
    }


}
