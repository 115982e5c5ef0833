/*
 * Pairs one Flow3GResult with a list of MainPackageUsedResult, each kept by reference through
 * plain accessors and null until set.
 */
package fennotec.lls.model;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.model.w.homePage.MainPackageUsedResult;
import fennotec.lls.model.w.homePage.Flow3GResult;

public class SideModel implements Serializable{
	Flow3GResult flow3GResult;
	List<MainPackageUsedResult > mainPackageUsedResult;
	public Flow3GResult getFlow3GResult() {
		return flow3GResult;
	}
	public void setFlow3GResult(Flow3GResult flow3gResult) {
		// The parameter differs from the field only in letter case, and Java names are
		// case-sensitive, so this assigns the field.
		flow3GResult = flow3gResult;
	}
	public List<MainPackageUsedResult> getMainPackageUsedResult() {
		return mainPackageUsedResult;
	}
	public void setMainPackageUsedResult(List<MainPackageUsedResult> mainPackageUsedResult) {
		this.mainPackageUsedResult = mainPackageUsedResult;
	}
	
}
