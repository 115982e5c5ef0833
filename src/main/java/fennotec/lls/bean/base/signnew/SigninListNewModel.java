/*
 * Holds a sign-in list reply: status result, total amount, box score, state and prompt, the resign
 * state and score, a title, the last sign-in day and the per-day entries. Fields are strings or a
 * list stored as given, with no defaults, so each reads as null until its setter runs. It has the
 * same fields as ContinuousSigninListModel minus the box type, URL and reward ID.
 */
package fennotec.lls.bean.base.signnew;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

public class SigninListNewModel implements Serializable{

    /**
     * 序列化用
     */
    private static final long serialVersionUID = -8128880852819084562L;
    private PersonalityResult result; //返回状态码
    private String totalGoldNum; //总金额
    
    private String boxGoldNum; //宝箱得分
    private String boxState; //宝箱状态 
    private String boxMsg; //提示语
    
    /**
     * Stored as the string code, so "1" and "01" are different values to any string comparison.
     */
    private String sysState; //续签状态  0 没签到 1 签到
    private String sysGoldNum; //续签得分
    private String titleMsg; //签到成功后的标题
    private String yesDay; //最近一次签到日期
    
    /**
     * Each entry's getters fall back to "0", but the list itself does not: an unset list returns
     * null, and an empty list is returned as empty.
     */
    private List<SigninListNewEntity> signinList; //签到列表
    
    public String getBoxGoldNum() {
        return boxGoldNum;
    }
    public void setBoxGoldNum(String boxGoldNum) {
        this.boxGoldNum = boxGoldNum;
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
    public PersonalityResult getResult() {
        return result;
    }
    public void setResult(PersonalityResult result) {
        this.result = result;
    }
    public List<SigninListNewEntity> getSigninList() {
        return signinList;
    }
    public void setSigninList(List<SigninListNewEntity> signinList) {
        this.signinList = signinList;
    }
    public String getSysGoldNum() {
        return sysGoldNum;
    }
    public void setSysGoldNum(String sysGoldNum) {
        this.sysGoldNum = sysGoldNum;
    }
    public String getSysState() {
        return sysState;
    }
    public void setSysState(String sysState) {
        this.sysState = sysState;
    }
    public String getTitleMsg() {
        return titleMsg;
    }
    public void setTitleMsg(String titleMsg) {
        this.titleMsg = titleMsg;
    }
    public String getTotalGoldNum() {
        return totalGoldNum;
    }
    public void setTotalGoldNum(String totalGoldNum) {
        this.totalGoldNum = totalGoldNum;
    }
    public String getYesDay() {
        return yesDay;
    }
    public void setYesDay(String yesDay) {
        this.yesDay = yesDay;
    }
}
