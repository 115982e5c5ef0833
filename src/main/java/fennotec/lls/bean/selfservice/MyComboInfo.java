/*
 * Combo information response: BaseResult plus one MyComboInfoEntity body, stored and returned
 * unchanged.
 */
package fennotec.lls.bean.selfservice;

import fennotec.lls.bean.base.BaseResult;

public class MyComboInfo extends BaseResult {
    private MyComboInfoEntity body;

    public MyComboInfoEntity getBody() {
        return body;
    }

    public void setBody(MyComboInfoEntity body) {
        this.body = body;
    }
}
