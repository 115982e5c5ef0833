/*
 * Serializable pairing of a PersonalityResult with an AppListModel, so one object carries the app
 * list, share links and invitation sum together.
 */
package fennotec.lls.bean.base.earnflow;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class QueryInviteFlowModel implements Serializable{

	private static final long serialVersionUID = -7085701741858197851L;

	private PersonalityResult result;
	
	private AppListModel list;
	
	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public AppListModel getList() {
		return list;
	}

	public void setList(AppListModel list) {
		this.list = list;
	}

}
