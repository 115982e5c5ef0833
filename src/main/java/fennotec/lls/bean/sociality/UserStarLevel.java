/*
 * Result carrying a UserStarLevelEntity body with growth and star-level details, on top of
 * BaseResult's inherited fields.
 */
package fennotec.lls.bean.sociality;

import fennotec.lls.bean.base.BaseResult;

public class UserStarLevel extends BaseResult {
    private UserStarLevelEntity body;

    public UserStarLevelEntity getBody() {
        return body;
    }

    public void setBody(UserStarLevelEntity body) {
        this.body = body;
    }
}
