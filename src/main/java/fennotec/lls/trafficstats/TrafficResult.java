/*
 * Serializable wrapper for a traffic detail list; it holds only a result object that stays null
 * until setResult is called.
 */
package fennotec.lls.trafficstats;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 流量详情列表的模型
 * */
public class TrafficResult implements Serializable{
	private PersonalityResult result;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}
}
