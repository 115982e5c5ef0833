/*
 * Holds a tribe ranking reply: a status result, the ranked member list, a second list of the same
 * row type named myList, the tribe as a QueryUserTribeEntity and a description.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

public class QueryUserTribeRankModel implements Serializable {
	private static final long serialVersionUID = 4002002269601458143L;
	private  PersonalityResult result; //result
	private List<QueryUserTribeRankEntity> list; //list:部落会员排名信息列表
	/**
	 * Uses the same row type as list; the class keeps the two lists apart and checks no entry in
	 * one against the other.
	 */
	private List<QueryUserTribeRankEntity> myList; 
	private QueryUserTribeEntity tribe;
	private String description;
	
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public List<QueryUserTribeRankEntity> getList() {
		return list;
	}
	public void setList(List<QueryUserTribeRankEntity> list) {
		this.list = list;
	}
	public QueryUserTribeEntity getTribe() {
		return tribe;
	}
	public void setTribe(QueryUserTribeEntity tribe) {
		this.tribe = tribe;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public List<QueryUserTribeRankEntity> getMyList() {
		return myList;
	}
	public void setMyList(List<QueryUserTribeRankEntity> myList) {
		this.myList = myList;
	}


}
