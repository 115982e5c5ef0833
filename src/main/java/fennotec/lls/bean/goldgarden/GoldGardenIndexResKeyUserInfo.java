package fennotec.lls.bean.goldgarden;

import java.io.Serializable;

public class GoldGardenIndexResKeyUserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String goldNum;
	private String userId;

	public String getGoldNum() {
		return goldNum;
	}

	public void setGoldNum(String goldNum) {
		this.goldNum = goldNum;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
