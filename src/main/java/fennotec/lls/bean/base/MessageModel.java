/*
 * Serializable message record holding identifiers, display text, an image link, send time, read
 * and send state, extension content and scene data. The setters for contentText, imgUrl and title
 * turn null or empty input into an empty string, so values assigned through them are never null;
 * every other field is stored as given. Read state has two getters that return the same int, and
 * the display flag is exposed as isShow and setShow.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

public class MessageModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Separate from id below; the two ints are set and read on their own, and nothing here links
     * their values.
     */
    private int _id;
    private int id;
    private String contentText;
    private int actionType; // jumpSetp
    private int typeId; // message type
    private long shelfId; // show the shelf(smms) or personality(cms)
    private String imgUrl;
    private String title;
    private String sendTime;
    /**
     * Accessed through isShow and setShow rather than getIsShow, so JavaBeans-style tools see this
     * property as show.
     */
    private boolean isShow;
    private int readStatus; // whether the message is read
    private String sendState; // send state

    private String extensionContent;

    private String messageId;

    // for scene
    private int sceneCode;
    private String msgName;
    private int sceneSubclassType;

    public int getSceneSubclassType() {
        return sceneSubclassType;
    }

    public void setSceneSubclassType(int sceneSubclassType) {
        this.sceneSubclassType = sceneSubclassType;
    }

    public int getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(int sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getMsgName() {
        return msgName;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContentText() {
        return contentText;
    }

    /**
     * A null or zero-length argument stores an empty string instead; for example,
     * setContentText(null) leaves getContentText returning an empty string. A fresh instance still
     * holds null until this setter runs.
     */
    public void setContentText(String contentText) {
        if (contentText != null && contentText.length() > 0)
            this.contentText = contentText;
        else
            this.contentText = "";
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Uses the same rule as setContentText: null or empty input becomes an empty string.
     */
    public void setImgUrl(String imgUrl) {
        if (imgUrl != null && imgUrl.length() > 0)
            this.imgUrl = imgUrl;
        else
            this.imgUrl = "";
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null or empty input is stored as an empty string, as in the other text setters.
     */
    public void setTitle(String title) {
        if (title != null && title.length() > 0)
            this.title = title;
        else
            this.title = "";
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public long getShelfId() {
        return shelfId;
    }

    public void setShelfId(long shelfId) {
        this.shelfId = shelfId;
    }

    /**
     * Returns the same int as getReadStatus despite the is prefix; both getters read the one
     * field.
     */
    public int isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getSendState() {
        return sendState;
    }

    public void setSendState(String sendState) {
        this.sendState = sendState;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getExtensionContent() {
        return extensionContent;
    }

    public void setExtensionContent(String extensionContent) {
        this.extensionContent = extensionContent;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * Joins the fields in a fixed order by concatenation, so null strings print as null; isShow
     * and messageId are not part of the text.
     */
    @Override
    public String toString() {
        return "MessageModel [_id=" + _id + ", id=" + id + ", contentText="
                + contentText + ", actionType=" + actionType + ", typeId="
                + typeId + ", shelfId=" + shelfId + ", imgUrl=" + imgUrl
                + ", title=" + title + ", sendTime=" + sendTime
                + ", readStatus=" + readStatus + ", sendState=" + sendState
                + ", extensionContent=" + extensionContent
                + ", sceneSubclassType=" + sceneSubclassType + ", sceneCode="
                + sceneCode + ", msgName=" + msgName + "]";
    }

}
