package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResultHead;

/**
 * 
 * @ClassName: QueryStartImgRltEntity 
 * @Description:(启动图返回entity，包括head和body) 
 *
 */
public class QueryStartImgRltEntity implements Serializable{

	/**
	 * Head and body are separate objects, so a response may carry a head with a null body; check
	 * the body first.
	 */
	private static final long serialVersionUID = -4999879935118197657L;

	/**rlt返回报文头*/
    private BaseResultHead head ;
    
    /**启动图返回body*/
    private QueryStartImgRltBody body ;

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
    
    public QueryStartImgRltBody getBody() {
        return body;
    }

    /**
     * @param body the body to set
     */
    public void setBody(QueryStartImgRltBody body) {
        this.body = body;
    }

   
}
