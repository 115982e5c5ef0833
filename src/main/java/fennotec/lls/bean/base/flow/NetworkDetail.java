package fennotec.lls.bean.base.flow;

import java.io.Serializable;
import java.util.List;

public class NetworkDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String day;
	private List<MyFlowShowDayEntity> list;
	private String month;
	private String totalMonthFlow;
	private String year;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public List<MyFlowShowDayEntity> getList() {
		return list;
	}

	public void setList(List<MyFlowShowDayEntity> list) {
		this.list = list;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getTotalMonthFlow() {
		return totalMonthFlow;
	}

	public void setTotalMonthFlow(String totalMonthFlow) {
		this.totalMonthFlow = totalMonthFlow;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
