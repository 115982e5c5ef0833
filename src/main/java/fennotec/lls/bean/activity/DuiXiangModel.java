/*
 * Holds one DuiXiangEntity under the shareModel property; Java serialization of this holder
 * succeeds only if that entity is serializable or null.
 */
package fennotec.lls.bean.activity;

import java.io.Serializable;

import fennotec.lls.bean.base.app.DuiXiangEntity;

public class DuiXiangModel implements Serializable {
    private static final long serialVersionUID = 1469268656298169586L;
    private DuiXiangEntity shareModel;

    public DuiXiangEntity getShareModel() {
        return shareModel;
    }

    public void setShareModel(DuiXiangEntity shareModel) {
        this.shareModel = shareModel;
    }
}
