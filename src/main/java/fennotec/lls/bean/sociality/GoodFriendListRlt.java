package fennotec.lls.bean.sociality;

import java.io.Serializable;

public class GoodFriendListRlt implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nickName;
	private String userId;
	private String isCanReward;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getIsCanReward() {
		return isCanReward;
	}

	public void setIsCanReward(String isCanReward) {
		this.isCanReward = isCanReward;
	}
}
