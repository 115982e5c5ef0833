package fennotec.lls.ui.widget.contacts;

/**
 * One contact of the letter-sorted lists: name, number and the letter it is sorted under.
 */
public class GroupMemberBean {

	private String name;
	private String accnbr;
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAccnbr() {
		return accnbr;
	}

	public void setAccnbr(String accnbr) {
		this.accnbr = accnbr;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
