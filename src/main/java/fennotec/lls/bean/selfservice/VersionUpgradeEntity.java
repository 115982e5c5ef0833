package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResultHead;

public class VersionUpgradeEntity implements Serializable {

	/**
	 * Head and body are held separately; read the head before trusting the body.
	 */
	private static final long serialVersionUID = -4502406320984474128L;
	/**rlt返回报文头*/
	 private BaseResultHead head ;
	
	
    
    /**版本升级详细信息*/
    private VersionUpgradeBody body ;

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
    
    public VersionUpgradeBody getBody() {
        return body;
    }

    /**
     * @param body the body to set
     */
    public void setBody(VersionUpgradeBody body) {
        this.body = body;
    }
	

	
    

}
