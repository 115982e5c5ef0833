/*
 * Collects what the user picked for one recharge order: the target number, amounts, payment way,
 * bank and coupon fields, in a Serializable bean filled field by field through setters. Amounts
 * stay Strings, so any arithmetic needs parsing first.
 */
package fennotec.lls.module.jyf.recharge;

import java.io.Serializable;

/**
 *  class：   RechargeOrderInformation
 *  description：   充值产品的model
 */
public class RechargeOrderInformation implements Serializable {
	private static final long serialVersionUID = -4455487213942626562L;
	private String phonenum;  // 充值手机号
	private String paynum;   // 支付金额号
	private String rechargenum; // 充值金额
	private String payway; //支付方式

	/**
	 * Not tied to useYhq; it keeps whatever was last set even while useYhq is false.
	 */
	private  String yhqprice;

	private String bankCode;   //银行信息的ID
	private String yhqid;     //优惠券的ID

	/**
	 * Primitive, so it is false on a new object until setUseYhq(true) runs.
	 */
	private boolean useYhq;

	public String getYhqprice() {
		return yhqprice;
	}

	public void setYhqprice(String yhqprice) {
		this.yhqprice = yhqprice;
	}

	/**
	 * Leaves out yhqprice, so the coupon amount never shows in this text.
	 */
	@Override
	public String toString() {
		return "RechargeOrderInformation [phonenum=" + phonenum + ", paynum="
				+ paynum + ", rechargenum=" + rechargenum + ", payway=" + payway
				+ ", bankCode=" + bankCode + ", yhqid=" + yhqid + ", useYhq="
				+ useYhq +  "]";
	}

	public boolean isUseYhq() {
		return useYhq;
	}

	public void setUseYhq(boolean useYhq) {
		this.useYhq = useYhq;
	}

	public String getYhqid() {
		return yhqid;
	}

	public void setYhqid(String yhqid) {
		this.yhqid = yhqid;
	}

	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	public String getPaynum() {
		return paynum;
	}

	public void setPaynum(String paynum) {
		this.paynum = paynum;
	}

	public String getRechargenum() {
		return rechargenum;
	}

	public void setRechargenum(String rechargenum) {
		this.rechargenum = rechargenum;
	}

	public String getPayway() {
		return payway;
	}

	public void setPayway(String payway) {
		this.payway = payway;
	}



}
