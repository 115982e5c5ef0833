package fennotec.lls.bean.base;

import java.io.Serializable;

public class MyTrafficEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String effDate;
	private String effDateNew;
	private String expDate;
	private String expDateNew;
	private long id;
	private int isFlag;
	private String msg;
	private String name;
	private String salesImg;

	public String getEffDate() {
		return effDate;
	}

	public void setEffDate(String effDate) {
		this.effDate = effDate;
	}

	public String getEffDateNew() {
		return effDateNew;
	}

	public void setEffDateNew(String effDateNew) {
		this.effDateNew = effDateNew;
	}

	public String getExpDate() {
		return expDate;
	}

	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}

	public String getExpDateNew() {
		return expDateNew;
	}

	public void setExpDateNew(String expDateNew) {
		this.expDateNew = expDateNew;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getIsFlag() {
		return isFlag;
	}

	public void setIsFlag(int isFlag) {
		this.isFlag = isFlag;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSalesImg() {
		return salesImg;
	}

	public void setSalesImg(String salesImg) {
		this.salesImg = salesImg;
	}
}
