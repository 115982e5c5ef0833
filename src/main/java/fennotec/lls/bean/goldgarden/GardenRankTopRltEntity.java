/*
 * Adds a GardenRankTopRltBody to the BaseResult fields. getBody returns null until set, even
 * though the body's own getPageResponse never does.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 类名：好友、朋友排名
 * <p>
 * 功能说明：好友、朋友排名
 * </p>
 *
 */
public class GardenRankTopRltEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = 708124056369991150L;
    private GardenRankTopRltBody body;

    public GardenRankTopRltBody getBody() {
        return body;
    }

    public void setBody(GardenRankTopRltBody body) {
        this.body = body;
    }
}
