/*
 * Carries three lists of PersonageProdItem, one list of strings (accNbrList), a userName and a
 * loginNumberDes as the body of PersonageProdInfoEntity. The list getters never return null, while
 * the two string getters return whatever was set, null included.
 */
package fennotec.lls.bean.selfservicesec;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonageProdInfoBody implements Serializable {
	private static final long serialVersionUID = -6409782128274470046L;
	
	private ArrayList<PersonageProdItem> fixtelList;
	private ArrayList<String> accNbrList;
	private ArrayList<PersonageProdItem> itvList;
	private ArrayList<PersonageProdItem> netAccountList;
	private String userName;
	private String loginNumberDes;

	/**
	 * An unset list yields a new empty ArrayList on each call, and that list is not stored, so
	 * items added to it are lost; call setFixtelList to keep changes.
	 */
	public ArrayList<PersonageProdItem> getFixtelList() {
		return fixtelList == null ? new ArrayList<PersonageProdItem>() : fixtelList;
	}

	public void setFixtelList(final ArrayList<PersonageProdItem> fixtelList) {
		this.fixtelList = fixtelList;
	}

	/**
	 * Same null fallback as getFixtelList, and the same holds for getItvList and getNetAccountList
	 * below: a fresh empty list per call, never saved back to the field.
	 */
	public ArrayList<String> getAccNbrList() {
		return accNbrList == null ? new ArrayList<String>() : accNbrList;
	}

	public void setAccNbrList(final ArrayList<String> accNbrList) {
		this.accNbrList = accNbrList;
	}

	public ArrayList<PersonageProdItem> getItvList() {
		return itvList == null ? new ArrayList<PersonageProdItem>() : itvList;
	}

	public void setItvList(final ArrayList<PersonageProdItem> itvList) {
		this.itvList = itvList;
	}

	public ArrayList<PersonageProdItem> getNetAccountList() {
		return netAccountList == null ? new ArrayList<PersonageProdItem>() : netAccountList;
	}

	public void setNetAccountList(final ArrayList<PersonageProdItem> netAccountList) {
		this.netAccountList = netAccountList;
	}

	/**
	 * Unlike the list getters, userName and loginNumberDes are returned as stored and may be null.
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(final String userName) {
		this.userName = userName;
	}

	public String getLoginNumberDes() {
		return loginNumberDes;
	}

	public void setLoginNumberDes(final String loginNumberDes) {
		this.loginNumberDes = loginNumberDes;
	}

}
