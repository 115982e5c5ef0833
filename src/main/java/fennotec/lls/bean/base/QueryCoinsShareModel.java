/*
 * Serializable response holder pairing a PersonalityResult with one QueryCoinsShareEntity. Both
 * are assigned and returned by reference through plain accessors and are null until set.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

public class QueryCoinsShareModel  implements Serializable{

 
	private static final long serialVersionUID = -7365248594719792687L;
	private PersonalityResult result;
	private QueryCoinsShareEntity share;
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public QueryCoinsShareEntity getShare() {
		return share;
	}
	public void setShare(QueryCoinsShareEntity share) {
		this.share = share;
	}
	
}
