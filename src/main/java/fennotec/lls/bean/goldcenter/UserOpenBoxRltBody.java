/*
 * Body of an open-box response: a message, the box state, gold count, unopened-box message, box
 * type, image URL and title text, all strings with plain accessors and no defaults.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

public class UserOpenBoxRltBody implements Serializable {
    private static final long serialVersionUID = -4070322866242002194L;
     private String msg;//提示文字
     private String boxState;//宝箱状态 2：可领取
     private String goldNum;//宝箱金币数量
     private String boxMsg;//宝箱未开启提示文字
     private String boxType;// 为0时就是普通宝箱，1为特殊宝箱
     private String boxUrl;//为0时就是普通宝箱，1为特殊宝箱 的图片
     private String titleMsg;//开宝箱提示文字

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitleMsg() {
        return titleMsg;
    }

    public void setTitleMsg(String titleMsg) {
        this.titleMsg = titleMsg;
    }

    public String getBoxState() {
        return boxState;
    }

    public void setBoxState(String boxState) {
        this.boxState = boxState;
    }

    public String getBoxMsg() {
        return boxMsg;
    }

    public void setBoxMsg(String boxMsg) {
        this.boxMsg = boxMsg;
    }

    /**
     * Unlike SigninListNewEntity.getGoldNum, no "0" default is applied here, so a missing count
     * comes back as null.
     */
    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    /**
     * Kept as text, the same as boxType in FindSignListBody and UserSignInRltBody, so equality
     * checks use the strings "0" and "1".
     */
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
}
