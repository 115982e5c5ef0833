/*
 * Holds one ranking entry as twelve text fields with plain accessors and Java serialization only.
 * It has the same field set as GardenRankListBean.
 */
package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

public class GardenRankTopRltList implements Serializable {
    /**
     * GardenRankBean and GardenRankListBean use this same serialVersionUID value. Java
     * serialization checks it per class, so sharing the value does not link the three classes.
     */
    private static final long serialVersionUID = -5709065252653587900L;

    /**
     * 好友头像URL
     */
    private String imgUrl;

    /**
     * 是否好友 0:不是；1:是; -1:申请中
     */
    private String isFriend;

    /**
     * 是否可以发送申请 0:不可以； 1:可以
     */
    private String isSendApplication;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 时间与当前时间差 ，1秒前/1分钟前/1小时前/1天前
     */
    private String timeDescription;

    /**
     * 浇水次数
     */
    private String pickNum;

    /**
     * 好友的用户ID
     */
    private String userId;

    /**
     * 好友的花园ID
     */
    private String userGardenId;

    /**
     * 和我的关系：0为非好友，1为好友，2好友申请中，3另一半申请中；10超过距离15
     */
    private String type;

    /**
     * 总的采果次数
     */
    private String grandTotal;

    /**
     * Unlike the other fields, it carries no description of its values. It is stored and returned
     * unchanged.
     */
    private String hasPickedFruit;

    /**
     * 是否是本人的信息
     */
    private String isMyself;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the raw code string. A pending application is "-1" here, while type encodes pending
     * states as 2 and 3, so the two fields are not interchangeable.
     */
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

    /**
     * The count arrives as text, so arithmetic needs parsing and must handle null or non-numeric
     * input.
     */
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

    /**
     * Returns the code as text, so compare it against strings such as "10". Nothing here
     * guarantees the value is numeric.
     */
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
