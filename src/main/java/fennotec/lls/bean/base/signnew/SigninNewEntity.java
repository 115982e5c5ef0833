/*
 * Holds the reply to a single sign-in: status result, prompt text, amount and box state, all
 * strings stored and returned unchanged. It carries the same fields as ContinuousSigninEntity
 * minus the box type, URL and reward ID.
 */
package fennotec.lls.bean.base.signnew;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class SigninNewEntity implements Serializable {
    private static final long serialVersionUID = -8624754206539426369L;
    private PersonalityResult result; //返回状态码
    private String titleMsg; //领取成功后的提示文字
    private String goldNum; //领取金额
    /**
     * The getters return the stored values with no fallback, so unset fields read as null.
     */
    private String boxState; //宝箱状态 0没有宝箱，1前台未领取后台未赠送，2已领取，3后台已赠送
    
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
}
