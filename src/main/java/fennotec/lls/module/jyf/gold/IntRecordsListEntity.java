/*
 * Serializable response holder for a list of IntRecordsEntity items. It also carries a message, a
 * PersonalityResult and a total kept as a string. Fields are reached only through plain accessors
 * and stay null until set.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

public class IntRecordsListEntity implements Serializable {
    private static final long serialVersionUID = -4483920154716244486L;
    private String message;
    private PersonalityResult result;
    private ArrayList<IntRecordsEntity> integralList;
    /**
     * The total is a string passed through unchanged. It is not computed from integralList, so the
     * two can disagree.
     */
    private String integralTotalNum;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public ArrayList<IntRecordsEntity> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(ArrayList<IntRecordsEntity> integralList) {
        this.integralList = integralList;
    }

    public String getIntegralTotalNum() {
        return integralTotalNum;
    }

    public void setIntegralTotalNum(String integralTotalNum) {
        this.integralTotalNum = integralTotalNum;
    }
}
