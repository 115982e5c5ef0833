/*
 * Adds a GoldGardenIndexRltBody to the BaseResult fields. getBody returns null until set, so check
 * it before reading any garden part.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 类名：我的花园首页
 * <p/>
 * 功能说明：我的花园首页
 * </p>
 */

public class GoldGardenIndexRltEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = -3420939757224987926L;
    private GoldGardenIndexRltBody body;

    public GoldGardenIndexRltBody getBody() {
        return body;
    }

    public void setBody(GoldGardenIndexRltBody body) {
        this.body = body;
    }
}
