/*
 * Holds a PersonalityResult with credit and voidCredit strings, each passed through its accessors
 * unchanged. The semicolon after the class body is an empty declaration that Java allows, and it
 * has no effect.
 */
package fennotec.lls.model.tony.homePage;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/***
 * 星级
 * 
 */
public class MaincreditEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	/**
	 * credit and voidCredit are text, and no relation between them is enforced here.
	 */
	private String credit;
	private String voidCredit;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getVoidCredit() {
		return voidCredit;
	}

	public void setVoidCredit(String voidCredit) {
		this.voidCredit = voidCredit;
	}

	@Override
	public String toString() {
		return "MaincreditEntity [result=" + result + ", credit=" + credit
				+ ", voidCredit=" + voidCredit + "]";
	}

};
