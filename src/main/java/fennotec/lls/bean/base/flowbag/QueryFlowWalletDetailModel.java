/*
 * Combines a result object, one bag detail, one button object and two lists into a single
 * serializable holder with plain accessors only.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 流量钱包详细领取记录
 */
public class QueryFlowWalletDetailModel implements Serializable {

	private static final long serialVersionUID = -1405102673368217143L;
	private PersonalityResult result;
    /**
     * Serializing this model also writes detail and buttonObj, whose classes implement
     * Serializable; the list elements must be serializable too when the lists hold entries.
     */
    private FlowWalletDetailEntity detail;
    private FlowWalletDetailButtonObjEntity buttonObj;
    private List<FlowWalletDetailListEntity> list;
    /**
     * The share list is kept apart from the main list, and the two are never merged or
     * cross-checked here.
     */
    private List<FlowWalletDetailShareListEntity> shareList;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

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
