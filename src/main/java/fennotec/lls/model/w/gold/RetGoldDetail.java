/*
 * Carries a paged list reply: a PersonalityResult status, the GoldDetail rows of the current page
 * and a Page object describing paging. Each accessor stores or returns the given reference as is,
 * so the list a caller passes in stays shared with this object.
 */
package fennotec.lls.model.w.gold;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.Page;
import fennotec.lls.bean.base.PersonalityResult;

public class RetGoldDetail implements Serializable {
	/**
	 * An explicit serialVersionUID lets serialized copies stay readable after compatible changes
	 * to the class, instead of relying on a computed one.
	 */
	private static final long serialVersionUID = -8230749719510908029L;
	private PersonalityResult result;
	/**
	 * Null until setUserDetail is called; callers that loop over it must check first.
	 */
	private ArrayList<GoldDetail> userDetail;
	private Page page; 
	/******************************************************************
	 * @return the result
	 ******************************************************************/
	public PersonalityResult getResult() {
		return result;
	}
	/******************************************************************
	 * @param result
	 *            the result to set
	 ******************************************************************/
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	/******************************************************************
	 * @return the userDetail
	 ******************************************************************/
	public ArrayList<GoldDetail> getUserDetail() {
		return userDetail;
	}
	/******************************************************************
	 * @param userDetail
	 *            the userDetail to set
	 ******************************************************************/
	public void setUserDetail(ArrayList<GoldDetail> userDetail) {
		this.userDetail = userDetail;
	}
	/******************************************************************
	 * @return the page
	 ******************************************************************/
	public Page getPage() {
		return page;
	}
	/******************************************************************
	 * @param page
	 *            the page to set
	 ******************************************************************/
	public void setPage(Page page) {
		this.page = page;
	} 
	

}
