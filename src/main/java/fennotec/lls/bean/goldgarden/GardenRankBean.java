/*
 * Holds one row of a ranking or nearby-user list as thirteen text fields, and travels either as a
 * Parcelable or through Java serialization. writeToParcel writes the fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * must change together. GardenLocationListBody and GardenRankTopRltBody hold lists of it.
 */
package fennotec.lls.bean.goldgarden;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 好友、朋友排名
 */
public class GardenRankBean implements Parcelable, Serializable {
    /**
     * GardenRankListBean and GardenRankTopRltList use this same serialVersionUID value. It matters
     * only for Java serialization of this class, not for the Parcel path.
     */
    private static final long serialVersionUID = -5709065252653587900L;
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
    /**
     * distance is the field this class has beyond GardenRankListBean's twelve. Like the others it
     * is a String and may be null.
     */
    private String distance;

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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes all thirteen fields in declaration order and ignores the flags argument.
        // writeString accepts null, so unset fields come back as null. A new field must be written
        // here and read at the same position in the Parcel constructor.
        parcel.writeString(imgUrl);
        parcel.writeString(isFriend);
        parcel.writeString(isSendApplication);
        parcel.writeString(nickName);
        parcel.writeString(timeDescription);
        parcel.writeString(pickNum);
        parcel.writeString(userId);
        parcel.writeString(userGardenId);
        parcel.writeString(grandTotal);
        parcel.writeString(type);
        parcel.writeString(hasPickedFruit);
        parcel.writeString(isMyself);
        parcel.writeString(distance);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object from a Parcel.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<GardenRankBean> CREATOR = new Creator<GardenRankBean>() {

        @Override
        public GardenRankBean createFromParcel(Parcel in) {
            return new GardenRankBean(in);
        }

        @Override
        public GardenRankBean[] newArray(int size) {
            return new GardenRankBean[size];
        }

    };

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; a mismatch would silently
     * put values into the wrong fields. As the only declared constructor, it removes the implicit
     * no-argument one, so outside this package and its subclasses new instances come through
     * CREATOR.
     */
    protected GardenRankBean(Parcel in) {
        imgUrl = in.readString();
        isFriend = in.readString();
        isSendApplication = in.readString();
        nickName = in.readString();
        timeDescription = in.readString();
        pickNum = in.readString();
        userId = in.readString();
        userGardenId = in.readString();
        grandTotal = in.readString();
        type = in.readString();
        hasPickedFruit = in.readString();
        isMyself = in.readString();
        distance = in.readString();
    }
}
