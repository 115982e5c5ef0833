/*
 * Carries the body of a sign-in list response: the totals, the system make-up sign-in state and
 * gold, the per-day entries in signinList, and the treasure box details. Every value is stored as
 * a string exactly as received, including numbers and state codes, and nothing is parsed or
 * checked here. FindSignListEntity holds it as its body.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;
import java.util.List;

public class FindSignListBody implements Serializable {
    private static final long serialVersionUID = 8803818191323834005L;
    private String totalGoldNum;
    private String sysState;//系统补签 状态  1、可领取，2、已领取，3、领取时间未到
    private String sysGoldNum;//系统补签金币
    /**
     * Each element is a SigninListNewEntity, whose getters replace empty values with "0". The list
     * itself stays null if it was never set.
     */
    private List<SigninListNewEntity> signinList;
    private String boxType;// 为0时就是普通宝箱，1为特殊宝箱
    private String boxBagId;//宝箱中的道具id
    private String boxUrl;//宝箱的图片
    private String boxState;//宝箱状态
    private String boxGoldNum;//宝箱金币数量
    private String boxMsg;//宝箱未开启提示文字
    private String titleMsg;//开宝箱提示文字
    private String yesDay;//签到日期
    /**
     * Returns the raw string, and unlike SigninListNewEntity no default is put in its place, so
     * callers must handle null.
     */
    public String getTotalGoldNum() {
        return totalGoldNum;
    }

    public void setTotalGoldNum(String totalGoldNum) {
        this.totalGoldNum = totalGoldNum;
    }

    /**
     * States are compared as strings, so a caller checking for the claimable state must compare
     * against "1", not the int 1.
     */
    public String getSysState() {
        return sysState;
    }

    public void setSysState(String sysState) {
        this.sysState = sysState;
    }

    public String getSysGoldNum() {
        return sysGoldNum;
    }

    public void setSysGoldNum(String sysGoldNum) {
        this.sysGoldNum = sysGoldNum;
    }

    public String getBoxMsg() {
        return boxMsg;
    }

    public void setBoxMsg(String boxMsg) {
        this.boxMsg = boxMsg;
    }

    public String getTitleMsg() {
        return titleMsg;
    }

    public void setTitleMsg(String titleMsg) {
        this.titleMsg = titleMsg;
    }

    public String getYesDay() {
        return yesDay;
    }

    public void setYesDay(String yesDay) {
        this.yesDay = yesDay;
    }

    public String getBoxState() {
        return boxState;
    }

    public void setBoxState(String boxState) {
        this.boxState = boxState;
    }

    public String getBoxGoldNum() {
        return boxGoldNum;
    }

    public void setBoxGoldNum(String boxGoldNum) {
        this.boxGoldNum = boxGoldNum;
    }

    public List<SigninListNewEntity> getSigninList() {
        return signinList;
    }

    public void setSigninList(List<SigninListNewEntity> signinList) {
        this.signinList = signinList;
    }


    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public String getBoxUrl() {
        return boxUrl;
    }

    public void setBoxUrl(String boxUrl) {
        this.boxUrl = boxUrl;
    }

    public String getBoxBagId() {
        return boxBagId;
    }

    public void setBoxBagId(String boxBagId) {
        this.boxBagId = boxBagId;
    }
}
