package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResultHead;

/**
 * Head and body are set separately; a failed login may leave body null.
 */
public class SmsLoginRltEntity implements Serializable {

    private static final long serialVersionUID = 1668605532387801907L;
    /**rlt返回报文头*/
    private BaseResultHead head ;
    
    /**账户详细信息*/
    private SmsLoginRltBody body ;

    /**
     * head
     *
     * @return  the head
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
     * body
     *
     * @return  the body
     */
    
    public SmsLoginRltBody getBody() {
        return body;
    }

    /**
     * @param body the body to set
     */
    public void setBody(SmsLoginRltBody body) {
        this.body = body;
    }

}
