/*
 * Gathers the body of the home flow ball result. It holds scalar strings describing the current
 * number and user, plus two ArrayLists, one of numbers and one of HomeFlowBallList entries. Every
 * value is stored and returned as given, with no parsing or defaults.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页流量结果body
 * 
 * 
 */
public class HomeFlowBallRltBody implements Serializable{

	private static final long serialVersionUID = 2304967144968154250L;
	
	private String accNbrCurrent;//当前登录手机号码
	/**
	 * isColor is a String, so it is tested with string comparison; null, or any value other than
	 * "0" and "1", fits neither documented state.
	 */
	private String isColor;//0:表示失效，1表示正常
	private String flowBallbg;
	private String name;//当前登录用户姓名
	/**
	 * The date is kept as a plain string, and no format is enforced here.
	 */
	private String currentDate;//当前系统时间
	private String remainCallMinutes;//剩余套餐内语音
	/**
	 * Both lists are held by reference and stay null until set, so any loop over getAccNbrList()
	 * or getFlowBallList() needs a null check first.
	 */
	private ArrayList<HomeFlowBallAccNbrList> accNbrList ;//号码list
	private ArrayList<HomeFlowBallList> flowBallList ;//流量list

	public String getAccNbrCurrent() {
		return accNbrCurrent;
	}
	public void setAccNbrCurrent(String accNbrCurrent) {
		this.accNbrCurrent = accNbrCurrent;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCurrentDate() {
		return currentDate;
	}
	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}
	public String getRemainCallMinutes() {
		return remainCallMinutes;
	}
	public void setRemainCallMinutes(String remainCallMinutes) {
		this.remainCallMinutes = remainCallMinutes;
	}
	public ArrayList<HomeFlowBallAccNbrList> getAccNbrList() {
		return accNbrList;
	}
	public void setAccNbrList(ArrayList<HomeFlowBallAccNbrList> accNbrList) {
		this.accNbrList = accNbrList;
	}
	public ArrayList<HomeFlowBallList> getFlowBallList() {
		return flowBallList;
	}
	public void setFlowBallList(ArrayList<HomeFlowBallList> flowBallList) {
		this.flowBallList = flowBallList;
	}
	public String getFlowBallbg() {
		return flowBallbg;
	}
	public void setFlowBallbg(String flowBallbg) {
		this.flowBallbg = flowBallbg;
	}
	public String getIsColor() {
		return isColor;
	}
	public void setIsColor(String isColor) {
		this.isColor = isColor;
	}
	
}
