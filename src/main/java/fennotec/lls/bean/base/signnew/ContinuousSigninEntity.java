/*
 * Holds the reply to a continuous sign-in claim: a status result plus the prompt text, amount and
 * box details, all kept as strings exactly as set. Instances are filled through the setters and
 * read back through the getters, with no checks or conversions in between, so every field stays
 * null until its setter runs.
 */
package fennotec.lls.bean.base.signnew;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class ContinuousSigninEntity implements Serializable {

    /**
     * 序列化用
     */
    private static final long serialVersionUID = -5384676768057298880L;
    private PersonalityResult result; //返回状态码
    private String titleMsg; //领取成功后的提示文字
    private String goldNum; //领取金额
    /**
     * The box state is a string code, not a number, so a caller must compare it with strings such
     * as "0" to "3" as listed beside the field.
     */
    private String boxState; //宝箱状态 0没有宝箱，1前台未领取后台未赠送，2已领取，3后台已赠送
    private String boxType; //箱子类型
    private String boxUrl; //箱子和奖励
    private String boxBagId; //奖励ID
    
    
    public PersonalityResult getResult() {
        return result;
    }
    public void setResult(PersonalityResult result) {
        this.result = result;
    }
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
    public String getBoxBagId() {
        return boxBagId;
    }
    public void setBoxBagId(String boxBagId) {
        this.boxBagId = boxBagId;
    }
}
