/*
 * Carries a credit response: a PersonalityResult, the available credit and the unavailable credit.
 * Both amount getters turn null or empty text into "0", so callers can parse them without a null
 * check, whereas toString shows the raw stored values.
 */
package fennotec.lls.bean.base.flow;

import android.text.TextUtils;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class MaincreditEntity implements Serializable{
	private static final long serialVersionUID = 1L;

	private PersonalityResult result;
	/**
	 * 用户当前的余额
	 */
	private String credit="0";

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	
	/**
	 * For example, a stored "" returns "0", while "12.5" is returned unchanged.
	 */
	public String getCredit() {
		return TextUtils.isEmpty(credit)?"0":credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}
	
	public String getVoidCredit() {
		return TextUtils.isEmpty(voidCredit)?"0":voidCredit;
	}

	public void setVoidCredit(String voidCredit) {
		this.voidCredit = voidCredit;
	}

	/**
	 * 不可用额度
	 */
	private String voidCredit;


	@Override
	public String toString() {
		return "MaincreditEntity [result=" + result + ", credit=" + credit
				+ ", voidCredit=" + voidCredit + "]";
	}
	
	
}
