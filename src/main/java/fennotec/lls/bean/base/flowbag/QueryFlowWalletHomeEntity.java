/*
 * Holds a result object, a total flow amount and a password state, all set and read through plain
 * accessors with no checks.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 流量钱包首页
 */
public class QueryFlowWalletHomeEntity implements Serializable {

	private static final long serialVersionUID = 5714588799223560575L;
	private PersonalityResult result;
    private String flowTotalNum;
    /**
     * The password state is a String, so its possible values are not fixed here, and callers
     * compare it as text.
     */
    private String pwdState; //密码设置状态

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

    public String getPwdState() {
        return pwdState;
    }

    public void setPwdState(String pwdState) {
        this.pwdState = pwdState;
    }
}
