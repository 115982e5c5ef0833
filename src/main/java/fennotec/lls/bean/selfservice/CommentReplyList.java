/*
 * Holds one reply: its id, like state and count, sender and receiver names with head pictures, and
 * the reply text, each behind a plain getter and setter.
 */
package fennotec.lls.bean.selfservice;

public class CommentReplyList {
    private String replyId;
    /**
     * The field is named isLiked, but its accessors are isLiked() and setLiked(), so by JavaBeans
     * naming the property is liked, not isLiked; it defaults to false.
     */
    private boolean isLiked;
    /**
     * The like count is a String, so changing it after a like toggle requires parsing; nothing
     * here ties it to isLiked.
     */
    private String likeCnt;
    private String fromUserName;
    private String fromHeadPicture;
    private String toUserName;
    private String toHeadPicture;
    private String replyContent;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromHeadPicture() {
        return fromHeadPicture;
    }

    public void setFromHeadPicture(String fromHeadPicture) {
        this.fromHeadPicture = fromHeadPicture;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToHeadPicture() {
        return toHeadPicture;
    }

    public void setToHeadPicture(String toHeadPicture) {
        this.toHeadPicture = toHeadPicture;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
