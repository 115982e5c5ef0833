/*
 * Pairs BaseResult's inherited fields with a SocialityUserInfoRltBody body. An update reply
 * therefore has the same user-info shape as the query reply in SocialityUserInfoRltEntity, and the
 * body is null until set.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * @描述 更新当前用户的信息实体类
 */
public class SocialityUserInfoUpdEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = 4098779833266306991L;
    private SocialityUserInfoRltBody body;

    public SocialityUserInfoRltBody getBody() {
        return body;
    }

    public void setBody(SocialityUserInfoRltBody body) {
        this.body = body;
    }
}
