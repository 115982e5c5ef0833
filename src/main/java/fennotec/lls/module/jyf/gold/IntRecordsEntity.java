/*
 * Serializable record of one entry: a date string, a spec name and an integral value. All three
 * are strings stored and returned unchanged, with no date or number parsing.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

public class IntRecordsEntity implements Serializable {
    private static final long serialVersionUID = 329658738270261812L;

    private String oderDate;
    private String specName;
    private String integral;

    public String getOderDate() {
        return oderDate;
    }

    public void setOderDate(String oderDate) {
        this.oderDate = oderDate;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
