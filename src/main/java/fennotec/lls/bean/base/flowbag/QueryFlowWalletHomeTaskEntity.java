/*
 * Holds a result object and a total flow amount as a string; it matches QueryFlowWalletHomeEntity
 * except that it has no password state field.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 流量钱包首页数据
 */
public class QueryFlowWalletHomeTaskEntity implements Serializable {


	private static final long serialVersionUID = 283920729536949417L;
	private PersonalityResult result;
    private String flowTotalNum;

    public String getFlowTotalNum() {
        return flowTotalNum;
    }

    public void setFlowTotalNum(String flowTotalNum) {
        this.flowTotalNum = flowTotalNum;
    }

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }
}
