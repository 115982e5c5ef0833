/*
 * Holds the reply for the user's tribe: a status result and a QueryUserTribeEntity, both stored by
 * reference and null until set.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class QueryUserTribeModel implements Serializable {
	private static final long serialVersionUID = 8904733044220068866L;
	//result:返回状态码
	//tribe：部落对象
	private PersonalityResult result;
	private QueryUserTribeEntity tribe;
	
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public QueryUserTribeEntity getTribe() {
		return tribe;
	}
	public void setTribe(QueryUserTribeEntity tribe) {
		this.tribe = tribe;
	}
	
	
}
