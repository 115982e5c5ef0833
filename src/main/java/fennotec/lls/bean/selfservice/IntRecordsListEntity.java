package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds one page of points records with a message and a running total; the total is kept as a
 * String, so callers must parse it before doing arithmetic.
 */
public class IntRecordsListEntity implements Serializable {

    private static final long serialVersionUID = -4483920154716244486L;

    private String message;

    private ArrayList<IntRecordsEntity> integralList;

    /**
     * Kept as text rather than a number, so a missing value stays null instead of becoming zero.
     */
    private String integralTotalNum;

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the integralList
     */
    public ArrayList<IntRecordsEntity> getIntegralList() {
        return integralList;
    }

    /**
     * @param integralList the integralList to set
     */
    public void setIntegralList(ArrayList<IntRecordsEntity> integralList) {
        this.integralList = integralList;
    }

    /**
     * @return the integralTotalNum
     */
    public String getIntegralTotalNum() {
        return integralTotalNum;
    }

    /**
     * @param integralTotalNum the integralTotalNum to set
     */
    public void setIntegralTotalNum(String integralTotalNum) {
        this.integralTotalNum = integralTotalNum;
    }

}
