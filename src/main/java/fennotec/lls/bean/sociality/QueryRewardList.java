/*
 * Describes one reward list entry: an id, a userId, nickName, personnalSign, headImgUrl,
 * rewardNum, rewardDescription and isFriend. It is the element type of the list in
 * QueryRewardRltBody.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

public class QueryRewardList implements Serializable {
	private static final long serialVersionUID = -5557949220213997714L;

	/**
	 * id and userId are primitive ints, so an unset value reads as 0 rather than null, and 0
	 * cannot be told apart from a real zero; the other fields are strings and default to null.
	 */
	private int id;
	private int userId;
	private String nickName;
	private String personnalSign;
	private String headImgUrl;
	/**
	 * rewardNum is a string, so any arithmetic on it needs parsing first and must handle null or
	 * non-numeric text.
	 */
	private String rewardNum;
	private String rewardDescription ;
	/**
	 * isFriend is text rather than a boolean, so callers compare its string value and must allow
	 * for null.
	 */
	private String isFriend;

	public int getId() {
		return id;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(final int userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(final String nickName) {
		this.nickName = nickName;
	}

	public String getPersonnalSign() {
		return personnalSign;
	}

	public void setPersonnalSign(final String personnalSign) {
		this.personnalSign = personnalSign;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(final String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public String getRewardNum() {
		return rewardNum;
	}

	public void setRewardNum(final String rewardNum) {
		this.rewardNum = rewardNum;
	}

	public String getRewardDescription() {
		return rewardDescription;
	}

	public void setRewardDescription(final String rewardDescription) {
		this.rewardDescription = rewardDescription;
	}

	public String getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(final String isFriend) {
		this.isFriend = isFriend;
	}
}
