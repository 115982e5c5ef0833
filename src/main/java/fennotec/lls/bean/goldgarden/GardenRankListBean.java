/*
 * Holds one ranking row as twelve text fields with plain accessors. It has the same fields as
 * GardenRankBean minus distance, and supports only Java serialization, not Parcelable, so it
 * cannot be written to a Parcel as it stands.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

/**
 * 文件名称：好友、朋友排名
 */
public class GardenRankListBean implements Serializable {
    /**
     * GardenRankBean and GardenRankTopRltList share this serialVersionUID value. Deserialization
     * checks it against this class, so changing it makes previously serialized instances of this
     * class fail to load.
     */
    private static final long serialVersionUID = -5709065252653587900L;
    /**
     * All fields are Strings and nothing here sets defaults. Callers compare them as text and must
     * handle null for any field that was never set.
     */
    private String imgUrl;
    private String isFriend;
    private String isSendApplication;
    private String nickName;
    private String timeDescription;
    private String pickNum;
    private String userId;
    private String userGardenId;
    private String grandTotal;
    private String type;
    private String hasPickedFruit;
    private String isMyself;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getIsSendApplication() {
        return isSendApplication;
    }

    public void setIsSendApplication(String isSendApplication) {
        this.isSendApplication = isSendApplication;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTimeDescription() {
        return timeDescription;
    }

    public void setTimeDescription(String timeDescription) {
        this.timeDescription = timeDescription;
    }

    public String getPickNum() {
        return pickNum;
    }

    public void setPickNum(String pickNum) {
        this.pickNum = pickNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserGardenId() {
        return userGardenId;
    }

    public void setUserGardenId(String userGardenId) {
        this.userGardenId = userGardenId;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHasPickedFruit() {
        return hasPickedFruit;
    }

    public void setHasPickedFruit(String hasPickedFruit) {
        this.hasPickedFruit = hasPickedFruit;
    }

    public String getIsMyself() {
        return isMyself;
    }

    public void setIsMyself(String isMyself) {
        this.isMyself = isMyself;
    }
}
