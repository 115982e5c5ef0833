/*
 * Holds a contacts reply: the shared status plus two RedbagContactsEntity lists, one for
 * registered contacts and one for contacts not registered. The list a contact sits in is its
 * group. This class never sorts contacts or moves them between lists.
 */
package fennotec.lls.bean.base.redbag;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

public class RetContacts implements Serializable {

	private static final long serialVersionUID = 3142123027702165999L;
	
	private PersonalityResult result;
	private ArrayList<RedbagContactsEntity> yesRegistered;
	private ArrayList<RedbagContactsEntity> noRegistered;


	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	
	/**
	 * Returns the stored list itself, or null if it was never set. Edits made through it change
	 * this bean.
	 */
	public ArrayList<RedbagContactsEntity> getYesRegistered() {
		return yesRegistered;
	}

	public void setYesRegistered(ArrayList<RedbagContactsEntity> yesRegistered) {
		this.yesRegistered = yesRegistered;
	}

	/**
	 * This list is held separately from the registered list, and the two are never merged here.
	 */
	public ArrayList<RedbagContactsEntity> getNoRegistered() {
		return noRegistered;
	}

	public void setNoRegistered(ArrayList<RedbagContactsEntity> noRegistered) {
		this.noRegistered = noRegistered;
	}
}
