package fennotec.lls.bean.activity;

import java.util.List;
import java.io.Serializable;

public class QueryActivityCityRltBody implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<QueryActivityCityList> cityList;
	private String currentName;

	public List<QueryActivityCityList> getCityList() {
		return cityList;
	}

	public void setCityList(List<QueryActivityCityList> cityList) {
		this.cityList = cityList;
	}

	public String getCurrentName() {
		return currentName;
	}

	public void setCurrentName(String currentName) {
		this.currentName = currentName;
	}
}
