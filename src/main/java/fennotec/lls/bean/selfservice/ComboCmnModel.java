/*
 * Describes a package as overall total and remaining amounts, each paired with a message string,
 * plus a list of DetailComboModel entries for the breakdown. The totals are strings set
 * independently of detailList, so nothing here keeps allRemainTotle consistent with the details.
 */
package fennotec.lls.bean.selfservice;
import fennotec.lls.bean.base.combo.DetailComboModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 套餐实体
 */
public class ComboCmnModel implements Serializable {

    /**
     * Fixed UID keeps serialized instances readable after compatible field changes; detailList is
     * declared as ArrayList, which is itself Serializable.
     */
    private static final long serialVersionUID = 6974988454944773355L;
    /**
     * 总量
     */
    private String allTotle;
    /**
     * 是否隐藏剩余总量部分
     */
    private String isHideHead;
    /**
     * 总量描述
     */
    private String allTotleMsg;
    /**
     * 剩余总量
     */
    private String allRemainTotle;
    /**
     * 剩余总量描述
     */
    private String allRemainTotleMsg;
    /**
     * 详细
     */
    private ArrayList<DetailComboModel> detailList;

    /**
     * 总流量
     *
     * @return
     */
    public String getAllTotle() {
        return allTotle;
    }

    public void setAllTotle(String allTotle) {
        this.allTotle = allTotle;
    }

    /**
     * 剩余总流量
     *
     * @return
     */
    public String getAllRemainTotle() {
        return allRemainTotle;
    }

    public void setAllRemainTotle(String allRemainTotle) {
        this.allRemainTotle = allRemainTotle;
    }

    /**
     * 详单
     *
     * @return
     */
    public ArrayList<DetailComboModel> getDetailList() {
        // Returns the stored list itself, not a copy, so adding to or removing from it changes
        // this model; null if never set.
        return detailList;
    }

    public void setDetailList(ArrayList<DetailComboModel> detailList) {
        this.detailList = detailList;
    }


    /**
     * 是否隐藏
     *
     * @return
     */
    public String getIsHideHead() {
        // isHideHead is a String rather than a boolean, so callers compare its text; null means it
        // was never set.
        return isHideHead;
    }

    public void setIsHideHead(String isHideHead) {
        this.isHideHead = isHideHead;
    }

    /**
     * 总量描述
     *
     * @return
     */
    public String getAllTotleMsg() {
        return allTotleMsg;
    }

    public void setAllTotleMsg(String allTotleMsg) {
        this.allTotleMsg = allTotleMsg;
    }

    /**
     * 剩余总量描述
     *
     * @return
     */
    public String getAllRemainTotleMsg() {
        return allRemainTotleMsg;
    }

    public void setAllRemainTotleMsg(String allRemainTotleMsg) {
        this.allRemainTotleMsg = allRemainTotleMsg;
    }

}
