/*
 * Holds a list of QueryFlowGoodsListEntity items together with two prompt strings, warmPrompt and
 * payWarmPrompt, each kept and returned exactly as set.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.List;

public class QueryGoodsListRltBody implements Serializable {
    private static final long serialVersionUID = -3392377150834067692L;
    private String warmPrompt;
    private String payWarmPrompt;

    /**
     * No default list is created, so the field is null until set and readers should check for null
     * before iterating.
     */
    private List<QueryFlowGoodsListEntity> flowWalletGoodsList;

    public List<QueryFlowGoodsListEntity> getFlowWalletGoodsList() {
        return flowWalletGoodsList;
    }

    public void setFlowWalletGoodsList(List<QueryFlowGoodsListEntity> flowWalletGoodsList) {
        this.flowWalletGoodsList = flowWalletGoodsList;
    }

    public String getPayWarmPrompt() {
        return payWarmPrompt;
    }

    public void setPayWarmPrompt(String payWarmPrompt) {
        this.payWarmPrompt = payWarmPrompt;
    }

    public String getWarmPrompt() {
        return warmPrompt;
    }

    public void setWarmPrompt(String warmPrompt) {
        this.warmPrompt = warmPrompt;
    }
}
