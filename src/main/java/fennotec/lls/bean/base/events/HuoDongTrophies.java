/*
 * Describes one event trophy: its identifier, tier, name, level, remark, total and current score,
 * and a completion flag. Every value, including scores and flags, is held as a String, so callers
 * compare codes such as the tier values as text and must parse the amounts before doing
 * arithmetic. There is no logic beyond getters and setters and no validation, so any field may be
 * null until it is set.
 */
package fennotec.lls.bean.base.events;

import java.io.Serializable;

/**
 * 活动奖杯名称
 */
public class HuoDongTrophies implements Serializable {

    /**
     * A fixed version id; serialized forms stay readable only while the field layout stays
     * compatible with it.
     */
    private static final long serialVersionUID = 1L;
    //奖杯图片
    private String trophyId;
    //奖杯级别 1为金 2为银 3为铜（见type样式）
    private String trophyType;

    public String getTrophyName() {
        return trophyName;
    }

    public void setTrophyName(String trophyName) {
        this.trophyName = trophyName;
    }

    //奖杯名称name
    private String trophyName;
    //奖杯等级（图片用）
    private String trophyLevel;
    //奖杯备注（level代表规则）
    private String trophyRemark;
    //奖杯总分
    private String trophyTotalAmount;
    //奖杯当前分数
    private String trophyCurrentAmount;
    //是否完成（1代表完成）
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

    /**
     * Returned as raw text; a progress ratio needs both this value and the total parsed to
     * numbers, and the caller must handle a null or zero total.
     */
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
