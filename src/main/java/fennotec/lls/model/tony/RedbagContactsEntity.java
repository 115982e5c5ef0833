/*
 * Keeps name, accNbr, headPic and SortLetters values in its own fields. Because it extends
 * RedbagMainListEntity, it can sit in any list typed by that class, such as the one
 * RedbagMainEntity holds.
 */
package fennotec.lls.model.tony;
import fennotec.lls.bean.base.redbag.RedbagMainListEntity;

import java.io.Serializable;

public class RedbagContactsEntity extends RedbagMainListEntity implements
		Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String accNbr;
	private String headPic;
	private String SortLetters;

	/**
	 * The overridden getters and setters read and write only this class's fields. Code that calls
	 * them through a RedbagMainListEntity reference therefore sees the values set here.
	 */
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getAccNbr() {
		return accNbr;
	}

	@Override
	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}

	@Override
	public String getHeadPic() {
		return headPic;
	}

	@Override
	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getSortLetters() {
		return SortLetters;
	}

	public void setSortLetters(String sortLetters) {
		SortLetters = sortLetters;
	}

	@Override
	public String toString() {
		return "RedbagContactsEntity [name=" + name + ", accNbr=" + accNbr
				+ ", headPic=" + headPic + ", SortLetters=" + SortLetters + "]";
	}

}
