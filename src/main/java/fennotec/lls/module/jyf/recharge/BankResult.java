/*
 * Holds a bank-list reply as a PersonalityResult plus a list of BankModel entries, read and
 * written through plain accessors; it is Serializable so the whole object can be passed as one.
 */
package fennotec.lls.module.jyf.recharge;
import fennotec.lls.model.w.BankModel;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/** 
 *  class：   BankResult
 *  description：   银行信息 
 */
public class BankResult implements Serializable{
	private static final long serialVersionUID = 6097213424321795710L;
	
	private PersonalityResult result; 				//回复值内容
	private ArrayList<BankModel> bank;  			//银行model


	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	/**
	 * Hands back the stored list itself, not a copy, so a caller's changes show up here.
	 */
	public ArrayList<BankModel> getBank() {
		return bank;
	}

	public void setBank(ArrayList<BankModel> bank) {
		this.bank = bank;
	}

	
	
}
