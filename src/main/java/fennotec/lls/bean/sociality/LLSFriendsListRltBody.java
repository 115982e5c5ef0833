/*
 * Splits LLSFriendsEntity items into two lists, isRegisterList and isNotRegisterList, as the body
 * of LLSFriendsListRltEntity.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;
import java.util.ArrayList;

public class LLSFriendsListRltBody implements Serializable {

	private static final long serialVersionUID = 1144364014405735156L;

	private ArrayList<LLSFriendsEntity> isRegisterList;
	private ArrayList<LLSFriendsEntity> isNotRegisterList;
	/**
	 * Both lists are returned as stored and may be null; nothing here keeps one item out of both
	 * lists, so callers relying on a clean split must check it themselves.
	 */
	public ArrayList<LLSFriendsEntity> getIsRegisterList() {
		return isRegisterList;
	}
	public void setIsRegisterList(ArrayList<LLSFriendsEntity> isRegisterList) {
		this.isRegisterList = isRegisterList;
	}
	public ArrayList<LLSFriendsEntity> getIsNotRegisterList() {
		return isNotRegisterList;
	}
	public void setIsNotRegisterList(ArrayList<LLSFriendsEntity> isNotRegisterList) {
		this.isNotRegisterList = isNotRegisterList;
	}
	
}
