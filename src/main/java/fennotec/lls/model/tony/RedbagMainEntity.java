/*
 * Holds one paged reply: a PersonalityResult, a RedbagShowPager, a list of RedbagMainListEntity
 * items and a receiveNum string. The list is typed by the base class, so it can hold
 * RedbagContactsEntity objects, whose overriding accessors then answer for each item.
 */
package fennotec.lls.model.tony;
import fennotec.lls.bean.base.redbag.RedbagMainListEntity;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;
import fennotec.lls.bean.base.redbag.RedbagShowPager;

/**
 * @功能描述:接收红包的列表主页
 * @包名: fennotec.lls.model.tony
 * @类名: RedbagMainEntity.java
 */
public class RedbagMainEntity implements Serializable {
	/**
	 * 红包 详情

	 */
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private RedbagShowPager page;
	private ArrayList<RedbagMainListEntity> goldInteractiveList;
	/**
	 * receiveNum is text, and no code here ties it to the size of goldInteractiveList.
	 */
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

	public ArrayList<RedbagMainListEntity> getGoldInteractiveList() {
		return goldInteractiveList;
	}

	public void setGoldInteractiveList(
			ArrayList<RedbagMainListEntity> goldInteractiveList) {
		this.goldInteractiveList = goldInteractiveList;
	}

	public String getReceiveNum() {
		return receiveNum;
	}

	public void setReceiveNum(String receiveNum) {
		this.receiveNum = receiveNum;
	}

	/**
	 * Prints every element through the list's own toString, so the output grows with the list
	 * size.
	 */
	@Override
	public String toString() {
		return "RedbagMainEntity [result=" + result + ", page=" + page
				+ ", goldInteractiveList=" + goldInteractiveList
				+ ", receiveNum=" + receiveNum + "]";
	}

}
