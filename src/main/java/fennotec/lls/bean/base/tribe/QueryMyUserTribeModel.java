/*
 * Holds a reply about the user's own tribe: a status result, the tribe details as a
 * QueryMyUserTribeObject and a list of QueryMyUserTribeEntity items.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

public class QueryMyUserTribeModel implements Serializable {

	private static final long serialVersionUID = -993589481984440855L;
	private  PersonalityResult result; //result
	private QueryMyUserTribeObject tribe; //tribe:部落对象
	/**
	 * Stored and returned by reference with no default, so it reads as null until set.
	 */
	private List<QueryMyUserTribeEntity> list; 

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public QueryMyUserTribeObject getTribe() {
		return tribe;
	}

	public void setTribe(QueryMyUserTribeObject tribe) {
		this.tribe = tribe;
	}

	public List<QueryMyUserTribeEntity> getList() {
		return list;
	}

	public void setList(List<QueryMyUserTribeEntity> list) {
		this.list = list;
	}


}
