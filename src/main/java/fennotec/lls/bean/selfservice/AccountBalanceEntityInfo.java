/*
 * Plain holder of seven String values for an account balance view, each with a matching getter and
 * setter and no checks or conversions. Amounts are kept as text, so any arithmetic or formatting
 * needs parsing first. balanceTotal is not computed from generalBalance and specialBalance, and
 * setting one field never updates another.
 */
package fennotec.lls.bean.selfservice;

public class AccountBalanceEntityInfo {

    private String balanceTotal;
    private String generalBalance;
    private String specialBalance;
    /**
     * Stored as given, so getRechargeUrl passes back a null or empty value unchanged and never
     * checks that the text is a valid URL.
     */
    private String rechargeUrl;
    private String arrearsFalg;
    private String hideSymbol;
    private String warmptContent;

    public String getBalanceTotal() {
        return balanceTotal;
    }

    public void setBalanceTotal(String balanceTotal) {
        this.balanceTotal = balanceTotal;
    }

    public String getGeneralBalance() {
        return generalBalance;
    }

    public void setGeneralBalance(String generalBalance) {
        this.generalBalance = generalBalance;
    }

    public String getSpecialBalance() {
        return specialBalance;
    }

    public void setSpecialBalance(String specialBalance) {
        this.specialBalance = specialBalance;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public void setRechargeUrl(String rechargeUrl) {
        this.rechargeUrl = rechargeUrl;
    }

    public String getArrearsFalg() {
        return arrearsFalg;
    }

    public void setArrearsFalg(String arrearsFalg) {
        this.arrearsFalg = arrearsFalg;
    }

    public String getHideSymbol() {
        return hideSymbol;
    }

    public void setHideSymbol(String hideSymbol) {
        this.hideSymbol = hideSymbol;
    }

    public String getWarmptContent() {
        return warmptContent;
    }

    public void setWarmptContent(String warmptContent) {
        this.warmptContent = warmptContent;
    }
}
