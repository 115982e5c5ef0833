/*
 * Serializable response holder with a PersonalityResult, a message string and a list of
 * RechargeRecordsEntity items.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;
import java.util.ArrayList;

public class RechargeRecordsModel implements Serializable{
	private static final long serialVersionUID = -6796037861706756313L;
	private PersonalityResult result;
	private String message;
	/**
	 * Declared as ArrayList rather than List, so setPayList accepts only that concrete type; the
	 * same object is stored and returned, and it is null until set.
	 */
	private ArrayList<RechargeRecordsEntity> payList;
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public ArrayList<RechargeRecordsEntity> getPayList() {
		return payList;
	}
	public void setPayList(ArrayList<RechargeRecordsEntity> payList) {
		this.payList = payList;
	}
	
	
}
