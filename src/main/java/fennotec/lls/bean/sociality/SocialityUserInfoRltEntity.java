/*
 * Pairs BaseResult's inherited fields with a SocialityUserInfoRltBody body. The same body type is
 * used by the update result SocialityUserInfoUpdEntity and by QueryUserInfoAndFprRltBody.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * @描述 根据userId查询做朋友圈用户的信息返回实体类
 */
public class SocialityUserInfoRltEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = 1386903011768549631L;
    private SocialityUserInfoRltBody body;

    public SocialityUserInfoRltBody getBody() {
        return body;
    }

    public void setBody(SocialityUserInfoRltBody body) {
        this.body = body;
    }
}
