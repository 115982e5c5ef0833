/*
 * Holds the reply to a treasure box query: status result, box ID, box state, the returned amount,
 * prompt text and a tribe state flag, all stored as strings. Nothing here interprets the codes;
 * the state values 1 and 2 noted beside the field are text that callers compare.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class QueryTreasureBoxEntity implements Serializable {
    /**
     * 序列化用
     */
    private static final long serialVersionUID = -7823168181329139814L;
    private PersonalityResult result; //result
    private String boxId;//boxId 宝箱ID
    private String boxState;// 1 可以看到宝箱图片，当天可以回馈贡献的彩金数量 2 不能看到宝箱图片
    private String boxTotal; //回馈彩金的数量
    private String description; //提示文案
    /**
     * Unlike the box state, this flag has no codes listed, and the class sets no default, so it is
     * null until set.
     */
    private String tribeState; //是否未名部落
    
    
    public String getTribeState() {
        return tribeState;
    }
    public void setTribeState(String tribeState) {
        this.tribeState = tribeState;
    }
    public PersonalityResult getResult() {
        return result;
    }
    public void setResult(PersonalityResult result) {
        this.result = result;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getBoxTotal() {
        return boxTotal;
    }
    public void setBoxTotal(String boxTotal) {
        this.boxTotal = boxTotal;
    }
    public String getBoxState() {
        return boxState;
    }
    public void setBoxState(String boxState) {
        this.boxState = boxState;
    }
    public String getBoxId() {
        return boxId;
    }
    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }
}
