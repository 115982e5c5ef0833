/*
 * Plain holder for the body of an integral card response: two name/value pairs, a left and a
 * right, each kept as a string with no parsing or checks, and each getter returns exactly what was
 * set, null until set.
 */
package fennotec.lls.bean.selfservice;

public class IntegralCardInfo {
    private String rightIntegralName;
    /**
     * Value kept as text; the sample response shows digit strings such as "00", so callers convert
     * it themselves if they need a number.
     */
    private String rightIntegral;
    private String leftIntegral;
    private String leftIntegralName;

    public String getLeftIntegral() {
        return leftIntegral;
    }

    public void setLeftIntegral(String leftIntegral) {
        this.leftIntegral = leftIntegral;
    }

    public String getLeftIntegralName() {
        return leftIntegralName;
    }

    public void setLeftIntegralName(String leftIntegralName) {
        this.leftIntegralName = leftIntegralName;
    }

    public String getRightIntegralName() {
        return rightIntegralName;
    }

    public void setRightIntegralName(String rightIntegralName) {
        this.rightIntegralName = rightIntegralName;
    }

    public String getRightIntegral() {
        return rightIntegral;
    }

    public void setRightIntegral(String rightIntegral) {
        this.rightIntegral = rightIntegral;
    }
}
