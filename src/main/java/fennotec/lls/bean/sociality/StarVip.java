/*
 * Result wrapping a StarVipEntity body, which holds star level, member tier and menu list, on top
 * of BaseResult's inherited fields.
 */
package fennotec.lls.bean.sociality;

import fennotec.lls.bean.base.BaseResult;

public class StarVip extends BaseResult {
    private StarVipEntity body;

    public StarVipEntity getBody() {
        return body;
    }

    public void setBody(StarVipEntity body) {
        this.body = body;
    }
}
