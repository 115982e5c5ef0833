package fennotec.lls.bean.selfservice;

import fennotec.lls.bean.base.BaseResult;

/**
 * Body type is named Entity here, the reverse of the usual naming in this package.
 */
public class SpeedRankInfo extends BaseResult {
	/**等级信息具体内容*/
    private SpeedRankInfoEntity body ;

    /**
     * body
     *
     * @return  the body
     */
    
    public SpeedRankInfoEntity getBody() {
        return body;
    }

    /**
     * @param body the body to set
     */
    public void setBody(SpeedRankInfoEntity body) {
        this.body = body;
    }
    
    
}
