/*
 * Response wrapper that pairs the shared header from BaseResult with a FindSignListBody; getBody
 * returns null when no body was set.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class FindSignListEntity extends BaseResult implements Serializable{

    private static final long serialVersionUID = -5793713321854695894L;
    private FindSignListBody body;

    public FindSignListBody getBody() {
        return body;
    }

    public void setBody(FindSignListBody body) {
        this.body = body;
    }
}
