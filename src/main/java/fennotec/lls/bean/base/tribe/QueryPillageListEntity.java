package fennotec.lls.bean.base.tribe;

import java.io.Serializable;

public class QueryPillageListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String goldTotal;
	private String id;
	private String isState;
	private String myState;
	private String name;
	private String obtainGoldNum;
	private String pillageGoldNum;
	private String pillageGoldTotal;
	private String show;
	private String time;

	public String getGoldTotal() {
		return goldTotal;
	}

	public void setGoldTotal(String goldTotal) {
		this.goldTotal = goldTotal;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsState() {
		return isState;
	}

	public void setIsState(String isState) {
		this.isState = isState;
	}

	public String getMyState() {
		return myState;
	}

	public void setMyState(String myState) {
		this.myState = myState;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getObtainGoldNum() {
		return obtainGoldNum;
	}

	public void setObtainGoldNum(String obtainGoldNum) {
		this.obtainGoldNum = obtainGoldNum;
	}

	public String getPillageGoldNum() {
		return pillageGoldNum;
	}

	public void setPillageGoldNum(String pillageGoldNum) {
		this.pillageGoldNum = pillageGoldNum;
	}

	public String getPillageGoldTotal() {
		return pillageGoldTotal;
	}

	public void setPillageGoldTotal(String pillageGoldTotal) {
		this.pillageGoldTotal = pillageGoldTotal;
	}

	public String getShow() {
		return show;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
