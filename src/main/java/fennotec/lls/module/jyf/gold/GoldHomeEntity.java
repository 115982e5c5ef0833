/*
 * Serializable holder for a PersonalityResult and three coin figures kept as strings. The setters
 * store raw values. Each coin getter turns null or empty into "0", so callers always get a
 * non-null string.
 */
package fennotec.lls.module.jyf.gold;

import android.text.TextUtils;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class GoldHomeEntity implements Serializable {
    private static final long serialVersionUID = -3244113694667334993L;
    private PersonalityResult result;
    private String cionTotal;
    private String coinPlus;
    private String coinMinus;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public String getCionTotal() {
        // TextUtils.isEmpty is true for null and for "", so a stored "" returns "0" while a stored
        // "12" returns "12". The same rule holds for the two getters below.
        return TextUtils.isEmpty(cionTotal) ? "0" : cionTotal;
    }

    public void setCionTotal(String cionTotal) {
        this.cionTotal = cionTotal;
    }

    public String getCoinPlus() {
        return TextUtils.isEmpty(coinPlus) ? "0" : coinPlus;
    }

    public void setCoinPlus(String coinPlus) {
        this.coinPlus = coinPlus;
    }

    public String getCoinMinus() {
        return TextUtils.isEmpty(coinMinus) ? "0" : coinMinus;
    }

    public void setCoinMinus(String coinMinus) {
        this.coinMinus = coinMinus;
    }
}
