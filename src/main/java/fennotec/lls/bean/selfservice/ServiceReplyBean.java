package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class ServiceReplyBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String commentContent;
	private String commentName;
	private String commentTime;
	private String headImgUrl;
	private String llsContentName;
	private String llsHeadImgUrl;
	private String readStatus;
	private String replyContent;
	private String replyTime;
	private String title;

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getCommentName() {
		return commentName;
	}

	public void setCommentName(String commentName) {
		this.commentName = commentName;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public String getLlsContentName() {
		return llsContentName;
	}

	public void setLlsContentName(String llsContentName) {
		this.llsContentName = llsContentName;
	}

	public String getLlsHeadImgUrl() {
		return llsHeadImgUrl;
	}

	public void setLlsHeadImgUrl(String llsHeadImgUrl) {
		this.llsHeadImgUrl = llsHeadImgUrl;
	}

	public String getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public String getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
