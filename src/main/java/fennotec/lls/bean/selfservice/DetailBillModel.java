/*
 * Records one day's entry as two strings, a day number and used flow; neither is parsed, so
 * ordering or summing days means converting them first.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * 详情
 */
public class DetailBillModel implements Serializable {
	private static final long serialVersionUID = -2686062475053976662L;

	/**
	 * 天数
	 */
	private String dayNum;
	
	/**
	 *使用流量
	 */
	private String useFlow;

	public String getDayNum() {
		return dayNum;
	}

	public void setDayNum(String dayNum) {
		this.dayNum = dayNum;
	}

	public String getUseFlow() {
		return useFlow;
	}

	public void setUseFlow(String useFlow) {
		this.useFlow = useFlow;
	}
	
	
	
	
	
}
