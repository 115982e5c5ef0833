/*
 * Adds a SelectComboFlowSurplusBody to the inherited BaseResult fields, the top of the chain
 * entity, body, account, then one ComboCmnModel per usage type.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 
 *  Description: 查询套内流量剩余情况基本信息Entity类
 */
public class SelectComboFlowSurplusEntity extends BaseResult implements Serializable {

    private static final long serialVersionUID = -3256542595585892146L;

    private SelectComboFlowSurplusBody body;

    public SelectComboFlowSurplusBody getBody() {
        return body;
    }

    public void setBody(SelectComboFlowSurplusBody body) {
        this.body = body;
    }
}
