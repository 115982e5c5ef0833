/*
 * Carries one entry of the watering, fertilizing and fruit-picking list as nine text fields with
 * plain getters and setters. GUFListRltBody collects these entries in its list.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

/**
 * 浇水、施肥、摘果列表
 */
public class GUFListBean implements Serializable {
    private static final long serialVersionUID = -4539721105747734091L;
    /**
     * Every field is a String, including ones a caller might read as a count or a flag. An absent
     * value is therefore null rather than 0, and callers parse or compare text themselves.
     */
    private String imgUrl;
    private String isFriend;
    private String nickName;
    private String timeDescription;
    private String pickNum;
    private String userId;
    private String userGardenId;
    private String type;
    /**
     * The same nine names also appear in GardenRankBean, which adds isSendApplication, grandTotal,
     * isMyself and distance. Copying an entry from here into that class leaves those four unset.
     */
    private String hasPickedFruit;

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
}
