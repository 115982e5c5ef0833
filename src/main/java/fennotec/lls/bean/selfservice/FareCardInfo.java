/*
 * Holds a left and right fare pair, each with a name and a value, plus a color for the left value
 * only; every field is a string returned unchanged.
 */
package fennotec.lls.bean.selfservice;

public class FareCardInfo {

    private String leftFareName;

    private String rightFareName;

    private String leftFare;

    /**
     * Only the left fare has a color field; the string is stored as given, with no format check.
     */
    private String leftFareColor;

    private String rightFare;

    public String getLeftFareName() {
        return leftFareName;
    }

    public void setLeftFareName(String leftFareName) {
        this.leftFareName = leftFareName;
    }

    public String getRightFareName() {
        return rightFareName;
    }

    public void setRightFareName(String rightFareName) {
        this.rightFareName = rightFareName;
    }

    public String getLeftFare() {
        return leftFare;
    }

    public void setLeftFare(String leftFare) {
        this.leftFare = leftFare;
    }

    public String getLeftFareColor() {
        return leftFareColor;
    }

    public void setLeftFareColor(String leftFareColor) {
        this.leftFareColor = leftFareColor;
    }

    public String getRightFare() {
        return rightFare;
    }

    public void setRightFare(String rightFare) {
        this.rightFare = rightFare;
    }
}
