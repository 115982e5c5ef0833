/*
 * Serializable pairing of a PersonalityResult with a list of QueryGotFlowEntity records; the list
 * is stored and returned by reference and stays null until set.
 */
package fennotec.lls.bean.base.earnflow;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

public class QueryGotFlowModel implements Serializable {


	private static final long serialVersionUID = -5241080211470215100L;
	private PersonalityResult result;
	private List<QueryGotFlowEntity> flow;
	
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public List<QueryGotFlowEntity> getFlow() {
		return flow;
	}
	public void setFlow(List<QueryGotFlowEntity> flow) {
		this.flow = flow;
	}
 
}
