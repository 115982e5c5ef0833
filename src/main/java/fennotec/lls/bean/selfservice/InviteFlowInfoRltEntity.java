package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResultHead;

/**
 * Pairs a BaseResultHead with its body by hand instead of extending BaseResult as the other
 * responses here do.
 */
public class InviteFlowInfoRltEntity implements Serializable {

    private static final long serialVersionUID = 6276440545258722031L;

    private BaseResultHead head;

    /**
     * Null if the response has no body, such as on a failed call; check the head before reading
     * it.
     */
    private InviteFlowInfoRltBody body;

    /**
     * @return the head
     */
    public BaseResultHead getHead() {
        return head;
    }

    /**
     * @param head the head to set
     */
    public void setHead(BaseResultHead head) {
        this.head = head;
    }

    /**
     * @return the body
     */
    public InviteFlowInfoRltBody getBody() {
        return body;
    }

    /**
     * @param body the body to set
     */
    public void setBody(InviteFlowInfoRltBody body) {
        this.body = body;
    }

}
