package fennotec.lls.model.w.gold;

import java.io.Serializable;

/**
 * One row of the gold history: actionType "PLUS" is gold earned, "MINUS" gold spent.
 */
public class GoldDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String createTime;
	private String description;
	private String actionType;
	private String goldNum;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getGoldNum() {
		return goldNum;
	}

	public void setGoldNum(String goldNum) {
		this.goldNum = goldNum;
	}
}
