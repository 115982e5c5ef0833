/*
 * Holds a donation list reply: status result, page data, the member's coin total and a list of
 * QueryPillageListEntity items, the same element type QueryPillageListModel uses.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.Page;
import fennotec.lls.bean.base.PersonalityResult;

public class QueryDonateListModel implements Serializable {
	private static final long serialVersionUID = 2071018869065762873L;
	private  PersonalityResult result; //result
	private  Page page; //page,返回查询参数
	private String coinTotal; //会员拥有的金币总数
	private List<QueryPillageListEntity>list;//list列表
	
	public String getCoinTotal() {
		return coinTotal;
	}
	public void setCoinTotal(String coinTotal) {
		this.coinTotal = coinTotal;
	}
	public List<QueryPillageListEntity> getList() {
		return list;
	}
	public void setList(List<QueryPillageListEntity> list) {
		this.list = list;
	}
	public Page getPage() {
		return page;
	}
	public void setPage(Page page) {
		this.page = page;
	}
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	@Override
	public String toString() {
		// Builds a debug string from each field; coinTotal is wrapped in single quotes, result,
		// page and list use their own toString, and null fields print as null.
		return "QueryDonateListModel{" +
				"result=" + result +
				", page=" + page +
				", coinTotal='" + coinTotal + '\'' +
				", list=" + list +
				'}';
	}
}
