/*
 * Holds the reply to opening a treasure box: status result, amount, box state, box count and the
 * share flag, each stored and returned as a string. No value is checked or converted here, so
 * counts and flags must be parsed by the caller, which also has to handle null for anything not
 * set.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class OpenTreasureBoxEntity implements Serializable {
    /**
     * 序列化用
     */
    private static final long serialVersionUID = 4513723493299082334L;
    private PersonalityResult result; //返回状态码
    private String goldNum; //领取金额
    private String boxState; //宝箱状态 1开启 0 未开启
    private String boxTotal; //宝箱个数
    private String shareIcon; //是否完成分享成功 0是失败 1是成功
    
    public PersonalityResult getResult() {
        return result;
    }
    public void setResult(PersonalityResult result) {
        this.result = result;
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
    public String getBoxTotal() {
        return boxTotal;
    }
    public void setBoxTotal(String boxTotal) {
        this.boxTotal = boxTotal;
    }
    public String getShareIcon() {
        return shareIcon;
    }
    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }
}
