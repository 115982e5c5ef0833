/*
 * Groups one FlowWalletDetailEntity, one FlowWalletDetailButtonObjEntity and two lists, one of
 * FlowWalletDetailListEntity and one of FlowWalletDetailShareListEntity items. Each accessor
 * stores or returns the reference it is given, with no copying or null checks.
 */
package fennotec.lls.bean.selfservice;
import fennotec.lls.bean.base.flowbag.FlowWalletDetailShareListEntity;
import fennotec.lls.bean.base.flowbag.FlowWalletDetailListEntity;

import java.io.Serializable;
import java.util.List;

public class QueryFlowDetailRltBody implements Serializable {
    /**
     * Shares its numeric value with QueryFlowDetailRltEntity; that is allowed because the ID is
     * only checked against the same class name.
     */
    private static final long serialVersionUID = -1405102673368217143L;
    private FlowWalletDetailEntity detail;
    private FlowWalletDetailButtonObjEntity buttonObj;
    private List<FlowWalletDetailListEntity> list;
    private List<FlowWalletDetailShareListEntity> shareList;

    public FlowWalletDetailEntity getDetail() {
        return detail;
    }

    public void setDetail(FlowWalletDetailEntity detail) {
        this.detail = detail;
    }

    public FlowWalletDetailButtonObjEntity getButtonObj() {
        return buttonObj;
    }

    public void setButtonObj(FlowWalletDetailButtonObjEntity buttonObj) {
        this.buttonObj = buttonObj;
    }

    public List<FlowWalletDetailListEntity> getList() {
        return list;
    }

    public void setList(List<FlowWalletDetailListEntity> list) {
        this.list = list;
    }

    public List<FlowWalletDetailShareListEntity> getShareList() {
        return shareList;
    }

    public void setShareList(List<FlowWalletDetailShareListEntity> shareList) {
        this.shareList = shareList;
    }
}
