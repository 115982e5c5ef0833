/*
 * Holds the data for one home screen: a list of HomeList entries, a Flow3GResult and several
 * figures such as cost, flow, credit, balance and coin, kept as strings. Only proportion is a
 * number, and only its setter does more than assign.
 */
package fennotec.lls.model.w.homePage;

import java.io.Serializable;
import java.util.List;

public class HomeModel implements Serializable {
	List<HomeList> list;
	Flow3GResult flow3GResult;
	private float proportion;
	String cost;
	String flow;
	String credit;
	String voidCredit;
	String toDay;
	String balance;
	String coin;
	private String isFlow;
	public String getFlow() {
		return flow;
	}

	public void setFlow(String flow) {
		this.flow = flow;
	}
	
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public Flow3GResult getFlow3GResult() {
		return flow3GResult;
	}

	/**
	 * The parameter differs from the field only in the case of one letter, so the bare name on the
	 * left is the field.
	 */
	public void setFlow3GResult(Flow3GResult flow3gResult) {
		flow3GResult = flow3gResult;
	}

	public String getToDay() {
		return toDay;
	}

	public void setToDay(String toDay) {
		this.toDay = toDay;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public List<HomeList> getList() {
		return list;
	}

	public void setList(List<HomeList> list) {
		this.list = list;
	}

	public float getProportion() {
		return proportion;
	}

	public void setProportion(float proportion) {
		// The equality test is also true for -0.0f, so a negative zero is stored as 0.0f; NaN
		// fails the test and is stored unchanged.
		if (proportion == 0) {
			this.proportion = 0.0f;
		} else {
			this.proportion = proportion;
		}
	}

	public String getVoidCredit() {
		return voidCredit;
	}

	public void setVoidCredit(String voidCredit) {
		this.voidCredit = voidCredit;
	}

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public String getIsFlow() {
		return isFlow;
	}

	public void setIsFlow(String isFlow) {
		this.isFlow = isFlow;
	}

}
