/*
 * Records one trophy as eight String fields, from id and type to the amounts and isRepeat. Each
 * field sits behind a plain getter and setter with no validation, so all start null.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;

public class HuoDongTrophies implements Serializable {
    /**
     * Fixed at 1L to keep serialized copies compatible across recompiles while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String trophyId;
    private String trophyType;
    private String trophyName;
    private String trophyLevel;
    private String trophyRemark;
    /**
     * Both amounts are Strings, so code that compares or subtracts trophyTotalAmount and
     * trophyCurrentAmount must first parse them and handle null or non-numeric text.
     */
    private String trophyTotalAmount;
    private String trophyCurrentAmount;
    /**
     * isRepeat is a String, not a boolean, so callers must compare its text themselves; it is null
     * until set.
     */
    private String isRepeat;

    public String getTrophyId() {
        return trophyId;
    }

    public void setTrophyId(String trophyId) {
        this.trophyId = trophyId;
    }

    public String getTrophyType() {
        return trophyType;
    }

    public void setTrophyType(String trophyType) {
        this.trophyType = trophyType;
    }

    public String getTrophyName() {
        return trophyName;
    }

    public void setTrophyName(String trophyName) {
        this.trophyName = trophyName;
    }

    public String getTrophyLevel() {
        return trophyLevel;
    }

    public void setTrophyLevel(String trophyLevel) {
        this.trophyLevel = trophyLevel;
    }

    public String getTrophyRemark() {
        return trophyRemark;
    }

    public void setTrophyRemark(String trophyRemark) {
        this.trophyRemark = trophyRemark;
    }

    public String getTrophyTotalAmount() {
        return trophyTotalAmount;
    }

    public void setTrophyTotalAmount(String trophyTotalAmount) {
        this.trophyTotalAmount = trophyTotalAmount;
    }

    public String getTrophyCurrentAmount() {
        return trophyCurrentAmount;
    }

    public void setTrophyCurrentAmount(String trophyCurrentAmount) {
        this.trophyCurrentAmount = trophyCurrentAmount;
    }

    public String getIsRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(String isRepeat) {
        this.isRepeat = isRepeat;
    }

}
