package fennotec.lls.model.jay;

import java.io.Serializable;

public class AppFlowInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String appName;
	private String dayFlow;
	private String filePath;
	private String monthFlow;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getDayFlow() {
		return dayFlow;
	}

	public void setDayFlow(String dayFlow) {
		this.dayFlow = dayFlow;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getMonthFlow() {
		return monthFlow;
	}

	public void setMonthFlow(String monthFlow) {
		this.monthFlow = monthFlow;
	}
}
