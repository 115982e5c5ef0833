/*
 * Holds the reply of a credit check: coin and gold totals, a list of popup entries, the amount
 * contributed, a first-time flag, send time and state, send and tribe IDs, plus a status result.
 * Every value stays a string or list as set, so callers turn them into numbers or booleans
 * themselves and must allow for null.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

public class CheckUserCreditEntity  implements Serializable { 

    /**
     * 序列化用
     */
    private static final long serialVersionUID = -7908053681883917420L;

    private String coinTotal; //会员拥有的金币总数
    
    private String goldTotal; //领取金额
    
    /**
     * The setter keeps the passed list reference and the getter hands the same list back, so edits
     * made by any holder are shared.
     */
    private List<TribeWindowEntity> list; //弹窗列表 obtainGoldNum reapState
    
    private String obtainGoldNum; // obtainGoldNum 成功贡献彩金数量
    
    private String reapState; // reapState 是否是第一次获得，1为是，0为不是
    
    private String sendTime; // sendTime 彩金赠送时间
    
    /**
     * The flag is the text "true" or "false", not a boolean; Boolean.parseBoolean reads any other
     * text, including null, as false.
     */
    private String sendState; // sendState 是否成功上缴彩金 true-是false-不是
    
    private PersonalityResult result; //result
    
    private String sendId; //上缴ID
    
    private String tribeId; //上缴部落ID

    public String getCoinTotal() {
        return coinTotal;
    }

    public void setCoinTotal(String coinTotal) {
        this.coinTotal = coinTotal;
    }

    public String getGoldTotal() {
        return goldTotal;
    }

    public void setGoldTotal(String goldTotal) {
        this.goldTotal = goldTotal;
    }

    public List<TribeWindowEntity> getList() {
        return list;
    }

    public void setList(List<TribeWindowEntity> list) {
        this.list = list;
    }

    public String getObtainGoldNum() {
        return obtainGoldNum;
    }

    public void setObtainGoldNum(String obtainGoldNum) {
        this.obtainGoldNum = obtainGoldNum;
    }

    public String getReapState() {
        return reapState;
    }

    public void setReapState(String reapState) {
        this.reapState = reapState;
    }

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public String getSendState() {
        return sendState;
    }

    public void setSendState(String sendState) {
        this.sendState = sendState;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getTribeId() {
        return tribeId;
    }

    public void setTribeId(String tribeId) {
        this.tribeId = tribeId;
    }

}
