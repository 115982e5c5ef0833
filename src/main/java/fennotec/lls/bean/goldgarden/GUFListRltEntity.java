/*
 * Adds a GUFListRltBody to the BaseResult fields. getBody returns null until setBody is called, so
 * readers must check it before calling getList.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 类名：施肥浇水摘果列表
 * <p/>
 * 功能说明：施肥浇水摘果列表
 */
public class GUFListRltEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = 8089959395006647270L;
    private GUFListRltBody body;

    public GUFListRltBody getBody() {
        return body;
    }

    public void setBody(GUFListRltBody body) {
        this.body = body;
    }
}
