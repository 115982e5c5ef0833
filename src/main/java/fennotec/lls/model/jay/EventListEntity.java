/*
 * Describes one activity entry with a numeric id and count, two boolean flags, and String fields
 * for text, image, state, dates, links, message and scene codes. Each accessor only reads or
 * assigns its field, so nothing validates or converts values, and dates and times stay as unparsed
 * strings. toString builds one bracketed line from most of the fields.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;

public class EventListEntity implements Serializable {
    /**
     * Fixed at 1L so serialized copies stay readable after recompiling, as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The primitive id and count default to 0 when never set, while the String fields default to
     * null.
     */
    private long id;
    private String activityName;
    private String activityIntroduce;
    private String activityImage;
    private String state;
    private String stort;
    /**
     * startDate, endDate and endTime are raw strings, so callers must do any comparison or
     * formatting themselves.
     */
    private String startDate;
    private String endDate;
    private String endTime;
    /**
     * Defaults to false and is read through isActivityType, following the JavaBean naming for
     * boolean getters.
     */
    private boolean activityType;
    private long count;
    /**
     * The field is named isNew and its accessors are isNew and setNew, so JavaBean introspection
     * sees a property called new, not isNew.
     */
    private boolean isNew;
    private String wapUrl;
    private String messageID;
    private String sceneCode;
    private String shareUrl;
    private String showGoods;
    private String urlParameter;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityIntroduce() {
        return activityIntroduce;
    }

    public void setActivityIntroduce(String activityIntroduce) {
        this.activityIntroduce = activityIntroduce;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStort() {
        return stort;
    }

    public void setStort(String stort) {
        this.stort = stort;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isActivityType() {
        return activityType;
    }

    public void setActivityType(boolean activityType) {
        this.activityType = activityType;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public void setWapUrl(String wapUrl) {
        this.wapUrl = wapUrl;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getShowGoods() {
        return showGoods;
    }

    public void setShowGoods(String showGoods) {
        this.showGoods = showGoods;
    }

    public String getUrlParameter() {
        return urlParameter;
    }

    public void setUrlParameter(String urlParameter) {
        this.urlParameter = urlParameter;
    }

    @Override
    public String toString() {
        // Lists the fields from id through sceneCode. shareUrl, showGoods and urlParameter do not
        // appear in this text, so read them separately when inspecting an entry.
        return "EventListEntity [id=" + id + ", activityName=" + activityName + ", activityIntroduce="
                + activityIntroduce + ", activityImage=" + activityImage + ", state=" + state + ", stort=" + stort
                + ", startDate=" + startDate + ", endDate=" + endDate + ", endTime=" + endTime + ", activityType="
                + activityType + ", count=" + count + ", isNew=" + isNew + ", wapUrl=" + wapUrl + ", messageID="
                + messageID + ", sceneCode=" + sceneCode + "]";
    }

}
