/*
 * Holds one row of flow data: a time label and the total flow for that day, both kept as strings.
 */
package fennotec.lls.model.w.FlowCheck;

import java.io.Serializable;

public class ListModel implements Serializable{

	String time;	
	String totalDayFlow;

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
