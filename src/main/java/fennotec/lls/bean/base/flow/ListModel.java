/*
 * Pairs a time label with that day's total flow, both as Strings. It declares no serialVersionUID,
 * so Java derives one from the class structure.
 */
package fennotec.lls.bean.base.flow;

import java.io.Serializable;

public class ListModel implements Serializable {

    String time;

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

    String totalDayFlow;

}
