/*
 * Serializable holder for one row of an app traffic list: app name, app version, the mobile-data,
 * Wi-Fi and total traffic values as display strings, plus a result object. Getters and setters
 * only read and write the fields; no value is parsed or checked.
 */
package fennotec.lls.trafficstats;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 流量列表的模型
 * */
public class LLSAppTrafficModel implements Serializable{
	/**
	 * The string fields start as empty strings rather than null, so a row whose setters were never
	 * called still returns "" from each getter.
	 */
	private String appname="";
	private String appversion="";
	private String dataFlow ="";
	private String wifiFlow="";
	private String sumFlow="";
	/**
	 * Stays null until setResult is called; serializing this object works only if the result is
	 * null or itself serializable.
	 */
	private PersonalityResult result;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getSumFlow() {
		return sumFlow;
	}
	public void setSumFlow(String sumFlow) {
		this.sumFlow = sumFlow;
	}
	public String getAppname() {
		return appname;
	}
	public void setAppname(String appname) {
		this.appname = appname;
	}
	public String getAppversion() {
		return appversion;
	}
	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}
	public String getDataFlow() {
		return dataFlow;
	}
	public void setDataFlow(String dataFlow) {
		this.dataFlow = dataFlow;
	}
	public String getWifiFlow() {
		return wifiFlow;
	}
	public void setWifiFlow(String wifiFlow) {
		this.wifiFlow = wifiFlow;
	}

}
