/*
 * Holds the main gold red packet page reply: a status, RedbagShowPager paging, the
 * RedbagMainListEntity rows and the number of coins received. It has the same result, page and
 * list layout as the receive and send message beans in this package.
 */
package fennotec.lls.bean.base.redbag;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 金币红包主页面集合Bean
 * 
 * 
 */

public class RedbagMainEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	// 返回结果
	private PersonalityResult result;
	// 分页
	private RedbagShowPager page;
	// 返回列表
	private ArrayList<RedbagMainListEntity> goldInteractiveList;
	//领取的金币个数
	private String receiveNum;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public RedbagShowPager getPage() {
		return page;
	}

	public void setPage(RedbagShowPager page) {
		this.page = page;
	}

	/**
	 * Returns the stored list itself, or null until it is set. Changes made through it alter this
	 * bean.
	 */
	public ArrayList<RedbagMainListEntity> getGoldInteractiveList() {
		return goldInteractiveList;
	}

	public void setGoldInteractiveList(
			ArrayList<RedbagMainListEntity> goldInteractiveList) {
		this.goldInteractiveList = goldInteractiveList;
	}

	/**
	 * The received count is a String that is null until set. Parse it before doing arithmetic,
	 * e.g. "12" becomes 12.
	 */
	public String getReceiveNum() {
		return receiveNum;
	}

	public void setReceiveNum(String receiveNum) {
		this.receiveNum = receiveNum;
	}

	/**
	 * Each row is expanded through its own toString, so a long list gives a long string.
	 */
	@Override
	public String toString() {
		return "RedbagMainEntity [result=" + result + ", page=" + page
				+ ", goldInteractiveList=" + goldInteractiveList
				+ ", receiveNum=" + receiveNum + "]";
	}

}
