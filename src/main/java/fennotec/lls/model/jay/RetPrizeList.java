/*
 * Holds a PersonalityResult, an ArrayList of PrizeListEntity, two int guess fields and two
 * separate String fields, msg and message, each with plain accessors.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

public class RetPrizeList implements Serializable{

	private static final long serialVersionUID = 1L;
	private PersonalityResult result;

	private ArrayList<PrizeListEntity> prizeList;
	/**
	 * Both ints default to 0 when never set, so 0 cannot be told apart from a value that was never
	 * set.
	 */
	private int guess_result;
	private int guess_chance;
	/**
	 * msg and message are independent fields; setting one leaves the other unchanged.
	 */
	private String msg;
	private String message;
	
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	
	public int getGuess_chance() {
		return guess_chance;
	}
	public void setGuess_chance(int guess_chance) {
		this.guess_chance = guess_chance;
	}
	public int getGuess_result() {
		return guess_result;
	}
	public void setGuess_result(int guess_result) {
		this.guess_result = guess_result;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public ArrayList<PrizeListEntity> getPrizeList() {
		return prizeList;
	}
	public void setPrizeList(ArrayList<PrizeListEntity> prizeList) {
		this.prizeList = prizeList;
	}
	/**
	 * Static accessor that returns the 1L serialVersionUID constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	

}
