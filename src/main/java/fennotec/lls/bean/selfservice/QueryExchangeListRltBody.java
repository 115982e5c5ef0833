/*
 * Holds a list of IntRecordsEntity items together with a total string and a message string, each
 * passed through unchanged by its accessor.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 查询兑换记录返回body
 */
public class QueryExchangeListRltBody implements Serializable {
    private static final long serialVersionUID = 3389646113672040616L;

    private ArrayList<IntRecordsEntity> integralList;

    /**
     * Kept as text rather than a number, so any arithmetic on the total needs the caller to parse
     * it first.
     */
    private String integralTotalNum;

    private String integralTotalMsg;

    public ArrayList<IntRecordsEntity> getIntegralList() {
        return integralList;
    }

    /**
     * Accepts only an ArrayList, not any List, because the field is declared with that concrete
     * type.
     */
    public void setIntegralList(ArrayList<IntRecordsEntity> integralList) {
        this.integralList = integralList;
    }

    public String getIntegralTotalNum() {
        return integralTotalNum;
    }

    public void setIntegralTotalNum(String integralTotalNum) {
        this.integralTotalNum = integralTotalNum;
    }

    public String getIntegralTotalMsg() {
        return integralTotalMsg;
    }

    public void setIntegralTotalMsg(String integralTotalMsg) {
        this.integralTotalMsg = integralTotalMsg;
    }
}
