/*
 * Groups the figures shown after home page login: used and remaining flow as two HomeFlowBean
 * objects, the remaining minutes and count as strings, and a list of numbers.
 */
package fennotec.lls.bean.selfservice;

import java.util.ArrayList;

/**
 * 首页登陆的号码信息
 *	 
 */

public class HomeSomeInfoEntity {
	/**
	 * usedFlowOutEvt and flowBallOutEvt share the HomeFlowBean type, so only the field they are
	 * stored in tells used flow apart from remaining flow; swapping the setters would not be
	 * caught.
	 */
	private HomeFlowBean usedFlowOutEvt ;//已用 流量
	private String remainCallMinutes;//剩余套餐外语音
	/**
	 * Stored as a string, so any count arithmetic parses it first and handles null.
	 */
	private String remainSmsItme ;//剩余次数
	/**
	 * Held by reference and null until set; the setter requires an ArrayList, not any List.
	 */
	private ArrayList<HomeFlowBallAccNbrList> accNbrList;//号码list
	private HomeFlowBean flowBallOutEvt;//剩余流量
	
	public HomeFlowBean getUsedFlowOutEvt() {
		return usedFlowOutEvt;
	}
	public void setUsedFlowOutEvt(HomeFlowBean usedFlowOutEvt) {
		this.usedFlowOutEvt = usedFlowOutEvt;
	}
	public String getRemainCallMinutes() {
		return remainCallMinutes;
	}
	public void setRemainCallMinutes(String remainCallMinutes) {
		this.remainCallMinutes = remainCallMinutes;
	}
	public String getRemainSmsItme() {
		return remainSmsItme;
	}
	public void setRemainSmsItme(String remainSmsItme) {
		this.remainSmsItme = remainSmsItme;
	}
	public ArrayList<HomeFlowBallAccNbrList> getAccNbrList() {
		return accNbrList;
	}
	public void setAccNbrList(ArrayList<HomeFlowBallAccNbrList> accNbrList) {
		this.accNbrList = accNbrList;
	}

	public HomeFlowBean getFlowBallOutEvt() {
		return flowBallOutEvt;
	}
	public void setFlowBallOutEvt(HomeFlowBean flowBallOutEvt) {
		this.flowBallOutEvt = flowBallOutEvt;
	}
	
}
