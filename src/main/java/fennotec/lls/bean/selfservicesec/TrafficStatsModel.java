/*
 * Records traffic figures for one app, identified by appName and appVersion: wifiFlow and
 * dataFlow, plus their upload counterparts wifiUploadFlow and dataUploadFlow. All six values are
 * strings, so any numeric work must parse them first and handle null or non-numeric text.
 */
package fennotec.lls.bean.selfservicesec;

import java.io.Serializable;

public class TrafficStatsModel implements Serializable {

	private static final long serialVersionUID = 1510852069462245397L;
	
	private String appName;
	private String appVersion;
	/**
	 * The wifi and data values come in pairs, a plain flow and an upload flow; keep them set
	 * together so totals per network line up.
	 */
	private String wifiFlow;
	private String dataFlow;
	private String wifiUploadFlow;
	private String dataUploadFlow;

	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public String getWifiFlow() {
		return wifiFlow;
	}
	public void setWifiFlow(String wifiFlow) {
		this.wifiFlow = wifiFlow;
	}
	public String getDataFlow() {
		return dataFlow;
	}
	public void setDataFlow(String dataFlow) {
		this.dataFlow = dataFlow;
	}
	public String getWifiUploadFlow() {
		return wifiUploadFlow;
	}
	public void setWifiUploadFlow(String wifiUploadFlow) {
		this.wifiUploadFlow = wifiUploadFlow;
	}
	public String getDataUploadFlow() {
		return dataUploadFlow;
	}
	public void setDataUploadFlow(String dataUploadFlow) {
		this.dataUploadFlow = dataUploadFlow;
	}
	
	
}
