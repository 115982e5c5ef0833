/*
 * Response wrapper that places a UserOpenBoxRltBody under the shared BaseResult header; getBody
 * returns null if no body was set.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class UserOpenBoxRltEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = -9203091513672717500L;
    private UserOpenBoxRltBody body;

    public UserOpenBoxRltBody getBody() {
        return body;
    }

    public void setBody(UserOpenBoxRltBody body) {
        this.body = body;
    }
}
