package fennotec.lls.bean.base.exchangenew;

import java.util.ArrayList;
import java.io.Serializable;

public class IntegralTypeListModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<IntegralListEntity> integralList;
	private String integralName;
	private String integralType;
	private String spbgImg;

	public ArrayList<IntegralListEntity> getIntegralList() {
		return integralList;
	}

	public void setIntegralList(ArrayList<IntegralListEntity> integralList) {
		this.integralList = integralList;
	}

	public String getIntegralName() {
		return integralName;
	}

	public void setIntegralName(String integralName) {
		this.integralName = integralName;
	}

	public String getIntegralType() {
		return integralType;
	}

	public void setIntegralType(String integralType) {
		this.integralType = integralType;
	}

	public String getSpbgImg() {
		return spbgImg;
	}

	public void setSpbgImg(String spbgImg) {
		this.spbgImg = spbgImg;
	}
}
