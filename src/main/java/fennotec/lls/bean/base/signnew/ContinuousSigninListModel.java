/*
 * Carries the sign-in list reply: status result, total amount, the resign state and score, prompt
 * texts, last sign-in day, box data and the per-day list of SigninListNewEntity items. Its fields
 * mirror SigninListNewModel and add the box type, box URL and reward ID that
 * ContinuousSigninEntity also holds. Every value is a string or list stored as given, and nothing
 * is parsed, defaulted or checked, so a reader must handle null for any field that was never set.
 */
package fennotec.lls.bean.base.signnew;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

public class ContinuousSigninListModel implements Serializable {
    
    /**
     * 序列化用
     */
    private static final long serialVersionUID = -5083297419809766859L;
    private PersonalityResult result; //返回状态码
    private String totalGoldNum; //总金额
    
    /**
     * Unlike the per-day entries, this state has no fallback, so an unset value comes back as null
     * rather than "0".
     */
    private String sysState; //续签状态  0 没签到 1 签到
    private String sysGoldNum; //续签得分
    private String boxMsg; //签到成功后的提示
    private String titleMsg; //签到成功后的标题
    private String yesDay; //最近一次签到日期
    
    private String boxState; //宝箱状态 
    private String boxGoldNum; //宝箱得分
    /**
     * The setter keeps the passed list reference and the getter returns that same list, so changes
     * made through it are seen by every holder of this model.
     */
    private List<SigninListNewEntity> signinList; //签到列表
    
    private String boxType; //箱子类型
    private String boxUrl; //箱子和奖励
    private String boxBagId; //奖励ID
    
    
    public PersonalityResult getResult() {
        return result;
    }
    public void setResult(PersonalityResult result) {
        this.result = result;
    }
    public String getTotalGoldNum() {
        return totalGoldNum;
    }
    public void setTotalGoldNum(String totalGoldNum) {
        this.totalGoldNum = totalGoldNum;
    }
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
