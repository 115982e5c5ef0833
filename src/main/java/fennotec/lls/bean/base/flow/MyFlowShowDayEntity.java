/*
 * Holds one day's flow figure as a time label and a total, both Strings; it has the same two
 * fields as ListModel but declares an explicit serialVersionUID.
 */
package fennotec.lls.bean.base.flow;

import java.io.Serializable;

public class MyFlowShowDayEntity implements Serializable{

	private static final long serialVersionUID = -1524214798548628439L;
	
	private String time;
	private String totalDayFlow;
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTotalDayFlow() {
		return totalDayFlow;
	}
	public void setTotalDayFlow(String totalDayFlow) {
		this.totalDayFlow = totalDayFlow;
	}
}
