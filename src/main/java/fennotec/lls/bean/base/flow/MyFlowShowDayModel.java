/*
 * Carries the daily flow display response: a PersonalityResult, one NetworkDetail object and a
 * list of PackageGuidanceModel hints, all stored and returned by reference without checks.
 */
package fennotec.lls.bean.base.flow;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

public class MyFlowShowDayModel implements Serializable {

	private static final long serialVersionUID = 5284957095317228780L;
	private PersonalityResult result;
	/**
	 * The field has exactly the same name as its type; in the setter the parameter is
	 * networkDetail in lower case, so the plain assignment targets the field without needing this.
	 */
	private fennotec.lls.bean.base.flow.NetworkDetail NetworkDetail;
	private List<PackageGuidanceModel> hintList;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public fennotec.lls.bean.base.flow.NetworkDetail getNetworkDetail() {
		return NetworkDetail;
	}

	public void setNetworkDetail(
			fennotec.lls.bean.base.flow.NetworkDetail networkDetail) {
		NetworkDetail = networkDetail;
	}

	public List<PackageGuidanceModel> getHintList() {
		return hintList;
	}

	public void setHintList(List<PackageGuidanceModel> hintList) {
		this.hintList = hintList;
	}

}
