/*
 * Carries the fields of a fruit-picking result as Strings, each null until set, with accessors
 * that do no parsing or checking.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

/**
 * 采摘果树
 */

public class PickFruitRltBody implements Serializable {

    private static final long serialVersionUID = -9071380013940240258L;

    /**
     * goldAmount and minusGoldAmount are text, so any arithmetic on them needs the caller to parse
     * them, and parsing fails on null or non-numeric text.
     */
    private String goldAmount;
    private String pickTime;
    /**
     * isCatch and isPicked are Strings, not booleans, so checks must compare text, and null only
     * means the value was never set.
     */
    private String isCatch;
    private String isPicked;
    private String beginImgUrl;
    private String minusGoldAmount;

    public String getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(String goldAmount) {
        this.goldAmount = goldAmount;
    }

    public String getPickTime() {
        return pickTime;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public String getIsCatch() {
        return isCatch;
    }

    public void setIsCatch(String isCatch) {
        this.isCatch = isCatch;
    }

    public String getIsPicked() {
        return isPicked;
    }

    public void setIsPicked(String isPicked) {
        this.isPicked = isPicked;
    }

    public String getBeginImgUrl() {
        return beginImgUrl;
    }

    public void setBeginImgUrl(String beginImgUrl) {
        this.beginImgUrl = beginImgUrl;
    }

    public String getMinusGoldAmount() {
        return minusGoldAmount;
    }

    public void setMinusGoldAmount(String minusGoldAmount) {
        this.minusGoldAmount = minusGoldAmount;
    }
}
