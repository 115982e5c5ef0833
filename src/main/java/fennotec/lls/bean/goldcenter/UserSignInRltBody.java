/*
 * Body of a sign-in response: the gold earned, box state, box type, image URL and title text, each
 * a string with a plain getter and setter.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

public class UserSignInRltBody implements Serializable {

    private static final long serialVersionUID = -5384676768057298880L;
    private String goldNum;//金币
    private String boxState;//2：可领取，3：领取时间未到
    private String boxType;// 为0时就是普通宝箱，1为特殊宝箱
    private String boxUrl;//图片的url地址
    private String titleMsg;//标题提示

    public String getTitleMsg() {
        return titleMsg;
    }

    public void setTitleMsg(String titleMsg) {
        this.titleMsg = titleMsg;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    /**
     * boxState is a string code with no default, so a missing state returns null rather than one
     * of the listed codes.
     */
    public String getBoxState() {
        return boxState;
    }

    public void setBoxState(String boxState) {
        this.boxState = boxState;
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
}
