package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResultHead;

/**
 * Unlike classes extending BaseResult, this one holds its head as a field, so callers reach status
 * through getHead().
 */
public class SendSmsEntity implements Serializable {

	private static final long serialVersionUID = 6582243972021577185L;
	

	 /**rlt返回报文头*/
    private BaseResultHead head ;
    
    /**短信发送返回body*/
    private SendSmsBody body ;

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
    
    public SendSmsBody getBody() {
        return body;
    }

    /**
     * @param body the body to set
     */
    public void setBody(SendSmsBody body) {
        this.body = body;
    }


}
