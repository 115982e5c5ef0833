/*
 * One member account record with an id, memberName, memberAccNbr, memberCityCode, payUrl, balance,
 * remainFlowMonth, credit, two colour-state strings and remainMin. All values are Strings whose
 * accessors neither parse, validate nor default them, so every field is null until set.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class QueryMemberAccountEntity implements Serializable {
    private static final long serialVersionUID = -5974883383651054091L;
    private String id;
    private String memberName;
    private String memberAccNbr;
    private String memberCityCode;
    /**
     * Stored as given; no URL format is checked.
     */
    private String payUrl;
    /**
     * These value fields are Strings, so arithmetic needs parsing first; Double.parseDouble throws
     * NullPointerException on null and NumberFormatException on text like "abc".
     */
    private String balance;
    private String remainFlowMonth;
    private String credit;
    /**
     * Nothing in this class derives balanceColourstate or flowColourstate from balance or the flow
     * fields; each is set on its own.
     */
    private String balanceColourstate;
    private String flowColourstate;

    private String remainMin;

    public String getRemainMin() {
        return remainMin;
    }

    public void setRemainMin(String remainMin) {
        this.remainMin = remainMin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberAccNbr() {
        return memberAccNbr;
    }

    public void setMemberAccNbr(String memberAccNbr) {
        this.memberAccNbr = memberAccNbr;
    }

    public String getMemberCityCode() {
        return memberCityCode;
    }

    public void setMemberCityCode(String memberCityCode) {
        this.memberCityCode = memberCityCode;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRemainFlowMonth() {
        return remainFlowMonth;
    }

    public void setRemainFlowMonth(String remainFlowMonth) {
        this.remainFlowMonth = remainFlowMonth;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getBalanceColourstate() {
        return balanceColourstate;
    }

    public void setBalanceColourstate(String balanceColourstate) {
        this.balanceColourstate = balanceColourstate;
    }

    public String getFlowColourstate() {
        return flowColourstate;
    }

    public void setFlowColourstate(String flowColourstate) {
        this.flowColourstate = flowColourstate;
    }
}
