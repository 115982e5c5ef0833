/*
 * Describes one feature menu entry: what to show, what to do when it is chosen, which star level
 * and platform it applies to, and where it sorts. Lists of it appear in StarVipEntity's menuList
 * and as UserFuncBean's body. All state sits in private fields behind getters and setters that do
 * no checks, so any value, null strings included, is stored as given.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

public class StarVipMenuBean implements Serializable{

    private String menuName;
    private String menuIcon;
    /**
     * Second icon kept beside menuIcon; nothing in this class chooses between the two.
     */
    private String menuIcon2;
    private String menuCode;
    private String menuDescribe;
    private String menuUrl;
    private String buttonMsg;
    /**
     * Second button text kept beside buttonMsg; the choice between them is made outside this
     * class.
     */
    private String buttonMsg2;
    private String menuType;
    /**
     * The int fields default to 0 when never set, while the String fields default to null, so an
     * unset operationType reads as 0.
     */
    private int operationType;
    private String operationVal;
    /**
     * isWindow and isCall are flags held as ints, not booleans, and the class gives no meaning to
     * particular values.
     */
    private int isWindow;
    private int isCall;
    /**
     * Star level is a String here, but UserStarLevelEntity keeps its starLevel as an int.
     * Comparing them needs a conversion: for example, "3" must be parsed before it can be matched
     * with 3.
     */
    private String starLevel;
    /**
     * The sort key is only stored: nothing in this class orders a list of entries by it.
     */
    private int sort;
    private String os;
    private String status;
    private String versionCode;
    private String remark;
    /**
     * Ownership marker held as a String, not a boolean, so callers compare it by value.
     */
    private String isOwn;

    public String getMenuIcon2() {
        return menuIcon2;
    }

    public void setMenuIcon2(String menuIcon2) {
        this.menuIcon2 = menuIcon2;
    }

    public String getButtonMsg2() {
        return buttonMsg2;
    }

    public void setButtonMsg2(String buttonMsg2) {
        this.buttonMsg2 = buttonMsg2;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuDescribe() {
        return menuDescribe;
    }

    public void setMenuDescribe(String menuDescribe) {
        this.menuDescribe = menuDescribe;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public String getButtonMsg() {
        return buttonMsg;
    }

    public void setButtonMsg(String buttonMsg) {
        this.buttonMsg = buttonMsg;
    }

    public Object getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getOperationVal() {
        return operationVal;
    }

    public void setOperationVal(String operationVal) {
        this.operationVal = operationVal;
    }

    public int getIsWindow() {
        return isWindow;
    }

    public void setIsWindow(int isWindow) {
        this.isWindow = isWindow;
    }

    public int getIsCall() {
        return isCall;
    }

    public void setIsCall(int isCall) {
        this.isCall = isCall;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Object getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsOwn() {
        return isOwn;
    }

    public void setIsOwn(String isOwn) {
        this.isOwn = isOwn;
    }
}
