/*
 * Response wrapper that places a UserSignInRltBody under the shared BaseResult header; getBody
 * returns null if no body was set.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class UserSignInRltEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = -5384676768057298880L;

    private UserSignInRltBody body;

    public UserSignInRltBody getBody() {
        return body;
    }

    public void setBody(UserSignInRltBody body) {
        this.body = body;
    }


}
