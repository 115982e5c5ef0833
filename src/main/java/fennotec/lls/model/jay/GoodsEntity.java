/*
 * Records one goods item: a long id, an int isOrder and seven String fields including accNbr,
 * showName and several description texts. The accessors are plain reads and writes, so Strings
 * start null and numbers start at 0 until set.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;

public class GoodsEntity implements Serializable {
    /**
     * Set explicitly to 1L so the serialized identifier does not shift when the class is
     * recompiled.
     */
    private static final long serialVersionUID = 1L;
    private long id;
    private String accNbr;
    private String showName;
    private String tariffDesc;
    private String effectDesc;
    private String applyDesc;
    private String warmPrompt;
    private String giftDesc;
    /**
     * Kept as an int, not a boolean; the setter accepts any int, and nothing here restricts its
     * range.
     */
    private int isOrder;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccNbr() {
        return accNbr;
    }

    public void setAccNbr(String accNbr) {
        this.accNbr = accNbr;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getTariffDesc() {
        return tariffDesc;
    }

    public void setTariffDesc(String tariffDesc) {
        this.tariffDesc = tariffDesc;
    }

    public String getEffectDesc() {
        return effectDesc;
    }

    public void setEffectDesc(String effectDesc) {
        this.effectDesc = effectDesc;
    }

    public String getApplyDesc() {
        return applyDesc;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    public String getWarmPrompt() {
        return warmPrompt;
    }

    public void setWarmPrompt(String warmPrompt) {
        this.warmPrompt = warmPrompt;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(int isOrder) {
        this.isOrder = isOrder;
    }

}
