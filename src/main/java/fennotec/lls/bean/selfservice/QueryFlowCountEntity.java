/*
 * Plain data holder with a year, four message strings for the send and receive sides (sendCntMsg,
 * sendNumMsg, receiveCntMsg, receiveNumMsg), a src and a unit, plus a nested QueryFlowPageEntity.
 * Every field is set and read without conversion or checks, and each starts null.
 */
package fennotec.lls.bean.selfservice;
import fennotec.lls.bean.base.flowbag.QueryFlowPageEntity;

import java.io.Serializable;

public class QueryFlowCountEntity implements Serializable {
    /**
     * Fixed value for Java serialization; changing it makes previously serialized instances fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6846170206990459971L;
    /**
     * Held as a String like every other scalar field here; no format is enforced when it is set.
     */
    private String year;
    private String sendCntMsg;
    private String sendNumMsg;
    private String receiveCntMsg;
    private String receiveNumMsg;
    private String src;
    private String unit;

    /**
     * Serialized along with this entity, so the QueryFlowPageEntity object must be serializable at
     * runtime or writing fails with NotSerializableException.
     */
    private QueryFlowPageEntity page;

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

    public QueryFlowPageEntity getPage() {
        return page;
    }

    public void setPage(QueryFlowPageEntity page) {
        this.page = page;
    }
}
