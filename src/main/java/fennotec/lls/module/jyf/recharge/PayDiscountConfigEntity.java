/*
 * Holds the reply read before recharging: its status, a regular expression and a discount.
 */
package fennotec.lls.module.jyf.recharge;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 *  class：   PayDiscountConfigEntity
 *  description：   充值页面 ，充值之前接口(获取充值折扣信息的回复内容)
 */
public class PayDiscountConfigEntity implements Serializable {
	private static final long serialVersionUID = 6512061315525892608L;

	private PersonalityResult result; //回复值内容
	private String regular;          //正则
	private double discount;	     //折扣优惠


	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	/**
	 * Falls back to a built-in pattern while none is set: eleven digits made of one of seven
	 * three-digit prefixes followed by eight more digits, so 18912345678 matches and 13812345678
	 * does not.
	 */
	public String getRegular() {
		if(regular == null){
			return "^(189|180|181|153|133|177|173)[0-9]{8}$";
		}
		return regular;
	}

	public void setRegular(String regular) {
		this.regular = regular;
	}

	/**
	 * Reads 0.0 when the reply never set a discount.
	 */
	public double getDiscount() {
		return discount;
	}


	public void setDiscount(double discount) {
		this.discount = discount;
	}

}
