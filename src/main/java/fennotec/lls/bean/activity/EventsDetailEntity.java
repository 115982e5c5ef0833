/*
 * Describes one activity as a set of plain strings and can travel either through Java
 * serialization or as an Android Parcel. The parcel path is a hand-written pair: writeToParcel
 * writes twelve strings in a fixed order, and CREATOR.createFromParcel reads them back through the
 * setters in exactly that order. The two sequences must therefore always be changed together.
 * EventsListSecEntity uses this CREATOR to rebuild its nested list, so the order here also shapes
 * that class's parcel format.
 */
package fennotec.lls.bean.activity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressLint("ParcelCreator")
public class EventsDetailEntity implements Parcelable, Serializable {

    /**
     * Pinned so that serialized copies stay readable across builds while the field set stays
     * compatible; changing this value makes streams written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 2900347354191418633L;
    private String id;//活动id
    private String actName;//活动名称
    private String actIntroduce;//活动介绍
    private String actImage;//活动图片路径
    private String activityType;//活动类型
    private String endDate;//结束日期
    private String cnt;//报名数
    private String wapUrl;//入口地址
    private String urlParameter;//wap后面附加的参数
    private String shareUrl;//分享地址
    private String shareImg;//分享图标
    private String humbupCnt;//点赞数量
    private String humbupState;//点赞状态
    private String actSource;//点击跳转的位置

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getActIntroduce() {
        return actIntroduce;
    }

    public void setActIntroduce(String actIntroduce) {
        this.actIntroduce = actIntroduce;
    }

    public String getActImage() {
        return actImage;
    }

    public void setActImage(String actImage) {
        this.actImage = actImage;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getActSource() {
        return actSource;
    }

    public void setActSource(String actSource) {
        this.actSource = actSource;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these calls is the wire format. Each writeString is matched by position with a
     * readString in CREATOR, and a null field is written as null and read back as null. Inserting
     * a field here but not in CREATOR, or the reverse, shifts every later value into the wrong
     * property.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(actName);
        dest.writeString(actIntroduce);
        dest.writeString(actImage);
        dest.writeString(activityType);
        dest.writeString(endDate);
        dest.writeString(cnt);
        dest.writeString(wapUrl);
        dest.writeString(urlParameter);
        dest.writeString(shareUrl);
        dest.writeString(shareImg);
        dest.writeString(actSource);
    }

    /**
     * Android finds this public static field by name to rebuild instances; newArray only allocates
     * an array of the requested size, with every slot null.
     */
    public static final Creator<EventsDetailEntity> CREATOR = new Creator<EventsDetailEntity>() {
        @Override
        public EventsDetailEntity[] newArray(int size) {
            return new EventsDetailEntity[size];
        }

        @Override
        public EventsDetailEntity createFromParcel(Parcel source) {
            // Each readString consumes the next string in the parcel, so these calls must follow
            // writeToParcel's order, with id first and actSource last.
            EventsDetailEntity entity = new EventsDetailEntity();
            entity.setId(source.readString());
            entity.setActName(source.readString());
            entity.setActIntroduce(source.readString());
            entity.setActImage(source.readString());
            entity.setActivityType(source.readString());
            entity.setEndDate(source.readString());
            entity.setCnt(source.readString());
            entity.setWapUrl(source.readString());
            entity.setUrlParameter(source.readString());
            entity.setShareUrl(source.readString());
            entity.setShareImg(source.readString());
            entity.setActSource(source.readString());
            return entity;
        }
    };

    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public String getUrlParameter() {
        return urlParameter;
    }

    public void setUrlParameter(String urlParameter) {
        this.urlParameter = urlParameter;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getHumbupCnt() {
        return humbupCnt;
    }

    public void setHumbupCnt(String humbupCnt) {
        this.humbupCnt = humbupCnt;
    }

    public String getHumbupState() {
        return humbupState;
    }

    public void setHumbupState(String humbupState) {
        this.humbupState = humbupState;
    }

    /**
     * Builds a one-line dump of all fourteen fields. A null field prints as the text null between
     * quotes, for example id='null', so it cannot be told apart from a field that holds that
     * literal string.
     */
    @Override
    public String toString() {
        return "EventsDetailEntity{" +
                "id='" + id + '\'' +
                ", actName='" + actName + '\'' +
                ", actIntroduce='" + actIntroduce + '\'' +
                ", actImage='" + actImage + '\'' +
                ", activityType='" + activityType + '\'' +
                ", endDate='" + endDate + '\'' +
                ", cnt='" + cnt + '\'' +
                ", wapUrl='" + wapUrl + '\'' +
                ", urlParameter='" + urlParameter + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", humbupCnt='" + humbupCnt + '\'' +
                ", humbupState='" + humbupState + '\'' +
                ", actSource='" + actSource + '\'' +
                '}';
    }
}
