/*
 * Holds sent and received counts and totals, with a unit, a source and a year, all as strings set
 * through plain accessors with no checks.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;

/**
 * 流量钱包列表-统计信息
 */
public class QueryFlowCountEntity implements Serializable {
    private static final long serialVersionUID = 6846170206990459971L;
    /**
     * The counts and totals are strings, not numbers, so sums or comparisons need parsing first,
     * and an empty or non-numeric value is accepted as is.
     */
    private String sendCntMsg;//发出红包个数
    private String sendNumMsg;//发出流量总数
    private String receiveCntMsg;//领取红包个数
    private String receiveNumMsg;//领取流量总数
    private String unit;//单位
    private String src;//流量来源
    /**
     * The year is a String like every other field here, so no range or format is enforced on it.
     */
    private String year;


    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSendCntMsg() {
        return sendCntMsg;
    }

    public void setSendCntMsg(String sendCntMsg) {
        this.sendCntMsg = sendCntMsg;
    }

    public String getSendNumMsg() {
        return sendNumMsg;
    }

    public void setSendNumMsg(String sendNumMsg) {
        this.sendNumMsg = sendNumMsg;
    }

    public String getReceiveCntMsg() {
        return receiveCntMsg;
    }

    public void setReceiveCntMsg(String receiveCntMsg) {
        this.receiveCntMsg = receiveCntMsg;
    }

    public String getReceiveNumMsg() {
        return receiveNumMsg;
    }

    public void setReceiveNumMsg(String receiveNumMsg) {
        this.receiveNumMsg = receiveNumMsg;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
