/*
 * Serializable record of one message: content, title, image, timing, read state, scene codes and a
 * display flag. Most setters store their argument as is, but setContentText, setImgUrl and
 * setTitle replace null or empty input with an empty string, so those three fields are null only
 * before their setter runs. readStatus has two getters that return the same field, and toString
 * prints every field except messageId and isShow.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class MessageModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * _id and id are separate ints with separate accessors; setting one leaves the other
     * unchanged.
     */
    private int _id;
    private int id;
    private String contentText;
    private int actionType;
    private int typeId;
    private String imgUrl;
    private String title;
    private String sendTime;
    private long shelfId; // 书架Id
    private int readStatus; // 0 未读1 已读
    private String sendState;
    private String messageId;
    private int sceneSubclassType;
    private int sceneCode;
    private String extensionContent;
    private String msgName; // 模块的名字
    /**
     * Exposed through isShow() and setShow(), so bean tools that derive property names from
     * accessors see this as the property show, not isShow.
     */
    private boolean isShow;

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
        return this._id;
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

    public void setContentText(String contentText) {
        // A null or zero-length argument stores "" instead; any other string, even one made only
        // of spaces, is stored unchanged, so setContentText(null) makes getContentText() return an
        // empty string rather than null.
        if (contentText != null && contentText.length() > 0) {
            this.contentText = contentText;
        } else {
            this.contentText = "";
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

    public void setImgUrl(String imgUrl) {
        // Same rule as setContentText: null or empty input becomes "", anything else is kept as
        // given.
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
        // Same rule again: null or empty input stores "", so a set title is never null.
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
     * Returns the int readStatus, the same value getReadStatus() returns; both read the one field.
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

    @Override
    public String toString() {
        // Omits messageId and isShow; the three filtered string fields print as empty rather than
        // null once their setters have run.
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
