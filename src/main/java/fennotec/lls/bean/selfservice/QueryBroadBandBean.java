/*
 * Holds one account string and a list of account strings; both start null and are stored and
 * returned exactly as given, with no checks or copying.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.List;

/**
 * @description 宽带账户信息
 */
public class QueryBroadBandBean implements Serializable {
    private static final long serialVersionUID = -670388671022207080L;
    /**
     * 无主账号显示的proNbr
     */
    private String netAccount;
    /**
     * 多个宽带串号list
     */
    private List<String> netAccounts;

    public String getNetAccount() {
        return netAccount;
    }

    public void setNetAccount(String netAccount) {
        this.netAccount = netAccount;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<String> getNetAccounts() {
        return netAccounts;
    }

    public void setNetAccounts(List<String> netAccounts) {
        this.netAccounts = netAccounts;
    }
}
