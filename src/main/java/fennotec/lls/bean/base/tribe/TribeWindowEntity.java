package fennotec.lls.bean.base.tribe;

import java.io.Serializable;

public class TribeWindowEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String goldNum;
	private String isState;
	private String name;
	private String type;
	private String typeId;

	public String getGoldNum() {
		return goldNum;
	}

	public void setGoldNum(String goldNum) {
		this.goldNum = goldNum;
	}

	public String getIsState() {
		return isState;
	}

	public void setIsState(String isState) {
		this.isState = isState;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
}
