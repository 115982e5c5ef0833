/*
 * Wraps a single SelectComboFlowSurplusAccount as the body of the in-plan allowance result;
 * account stays null until setAccount is called.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * 
 *  Description: 查询套内流量剩余情况基本信息body类
 */
public class SelectComboFlowSurplusBody implements Serializable {

    private static final long serialVersionUID = 1911284438560064820L;
    
    private SelectComboFlowSurplusAccount account;

    public SelectComboFlowSurplusAccount getAccount() {
        return account;
    }

    public void setAccount(SelectComboFlowSurplusAccount account) {
        this.account = account;
    }
    
}
