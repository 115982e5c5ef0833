/*
 * Adds a GardenLocationListBody to the BaseResult fields. The body has no default, so getBody is
 * null until set.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

public class GardenLocationListEntity extends BaseResult implements Serializable {
    private static final long serialVersionUID = 4704178254571009083L;

    private GardenLocationListBody body;

    public GardenLocationListBody getBody() {
        return body;
    }

    public void setBody(GardenLocationListBody body) {
        this.body = body;
    }
}
