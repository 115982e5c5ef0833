/*
 * Holds one message as int, long, boolean and String fields, most behind plain accessors.
 * setContentText, setImgUrl and setTitle replace null or empty input with an empty string, so
 * after those setters run the fields are not null. sendTime, sendState and the other Strings keep
 * whatever is passed, including null. getReadStatus and isReadStatus both return the same int
 * readStatus.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;

public class MessageModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * _id and id are separate int fields with their own accessors; setting one never changes the
     * other.
     */
    private int _id;
    private int id;
    private String contentText;
    private int actionType;
    private int typeId;
    private long shelfId;
    private String imgUrl;
    private String title;
    private String sendTime;
    private boolean isShow;
    private int readStatus;
    private String sendState;
    private String extensionContent;
    private int sceneSubclassType;
    private String messageId;
    /**
     * sceneCode is an int here, while EventListEntity keeps its sceneCode as a String, so values
     * passed between the two need conversion.
     */
    private int sceneCode;
    private String msgName;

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
        return this.msgName;
    }

    /**
     * The parameter is capitalised MsgName, so the unqualified msgName on the left is the field.
     */
    public void setMsgName(String MsgName) {
        msgName = MsgName;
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
     * Example: setContentText(null) and setContentText("") both store "", while "hi" is stored as
     * given. Whitespace-only text has length above 0, so it is kept.
     */
    public void setContentText(String content) {
        if (content != null && content.length() > 0) {
            contentText = content;
        } else {
            contentText = "";
        }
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
     * Same rule as setContentText: null or length-0 input becomes an empty string.
     */
    public void setImgUrl(String imgUrl) {
        if (imgUrl != null && imgUrl.length() > 0) {
            this.imgUrl = imgUrl;
        } else {
            this.imgUrl = "";
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if (title != null && title.length() > 0) {
            this.title = title;
        } else {
            this.title = "";
        }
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
     * Despite the is prefix this returns the int readStatus, the same value as getReadStatus.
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

    /**
     * Boolean getter for the isShow field; JavaBean introspection maps it to a property named
     * show.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public String toString() {
        // The text covers every field except isShow and messageId. An empty string prints as
        // nothing between the equals sign and the comma.
        return "MessageModel [_id=" + _id + ", id=" + id + ", contentText=" + contentText + ", actionType="
                + actionType + ", typeId=" + typeId + ", shelfId=" + shelfId + ", imgUrl=" + imgUrl + ", title="
                + title + ", sendTime=" + sendTime + ", readStatus=" + readStatus + ", sendState=" + sendState
                + ", extensionContent=" + extensionContent + ", sceneSubclassType=" + sceneSubclassType
                + ", sceneCode=" + sceneCode + ", msgName=" + msgName + "]";
    }

}
