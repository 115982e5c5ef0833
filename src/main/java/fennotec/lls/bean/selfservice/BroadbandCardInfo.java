/*
 * Holds a broadband name and balance as two independent strings; the balance is text, so no
 * rounding or currency handling happens here, and null is returned when unset.
 */
package fennotec.lls.bean.selfservice;

public class BroadbandCardInfo {

    private String broadbandName;

    private String broadbandBalance;

    public String getBroadbandName() {
        return broadbandName;
    }

    public void setBroadbandName(String broadbandName) {
        this.broadbandName = broadbandName;
    }

    public String getBroadbandBalance() {
        return broadbandBalance;
    }

    public void setBroadbandBalance(String broadbandBalance) {
        this.broadbandBalance = broadbandBalance;
    }
}
