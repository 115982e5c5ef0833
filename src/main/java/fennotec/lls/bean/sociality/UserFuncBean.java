/*
 * Result whose body is a bare list of StarVipMenuBean entries. StarVip instead nests its list
 * inside StarVipEntity alongside the level fields.
 */
package fennotec.lls.bean.sociality;

import java.util.List;

import fennotec.lls.bean.base.BaseResult;

public class UserFuncBean extends BaseResult {
    private List<StarVipMenuBean> body;

    public List<StarVipMenuBean> getBody() {
        return body;
    }

    public void setBody(List<StarVipMenuBean> body) {
        this.body = body;
    }
}
