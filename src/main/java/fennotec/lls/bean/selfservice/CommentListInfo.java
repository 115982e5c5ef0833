package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.List;

public class CommentListInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String commentContent;
	private String commentId;
	private String headPicture;
	private String likeCnt;
	private List<CommentReplyList> replyResponseList;
	private String userName;
	private boolean liked;

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getHeadPicture() {
		return headPicture;
	}

	public void setHeadPicture(String headPicture) {
		this.headPicture = headPicture;
	}

	public String getLikeCnt() {
		return likeCnt;
	}

	public void setLikeCnt(String likeCnt) {
		this.likeCnt = likeCnt;
	}

	public List<CommentReplyList> getReplyResponseList() {
		return replyResponseList;
	}

	public void setReplyResponseList(List<CommentReplyList> replyResponseList) {
		this.replyResponseList = replyResponseList;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isLiked() {
		return liked;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}
}
