/*
 * Holds seven String fields, each with a getter and setter. The accessors only read or assign the
 * field, with no checks or defaults, so every value stays null until it is set.
 */
package fennotec.lls.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and older serialized copies then fail to load.
 */
public class ConsumptionEntity implements Serializable {

    /**
     * Fields are public, so code can write them directly and skip the setters; both routes use the
     * same storage.
     */
    public String id;
    public String userName;
    public String userEndNum;
    public String userLevelDesc;
    public String levelDesc;
    public String icon;
    public String shareText;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserEndNum() {
        return userEndNum;
    }
    public void setUserEndNum(String userEndNum) {
        this.userEndNum = userEndNum;
    }
    public String getUserLevelDesc() {
        return userLevelDesc;
    }
    public void setUserLevelDesc(String userLevelDesc) {
        this.userLevelDesc = userLevelDesc;
    }
    public String getLevelDesc() {
        return levelDesc;
    }
    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public String getShareText() {
        return shareText;
    }
    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

}
