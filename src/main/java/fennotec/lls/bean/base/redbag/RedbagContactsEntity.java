/*
 * Holds a contact picked when sending gold coins. It adds a sort-letter key to the name, accNbr
 * and headPic fields it inherits from RedbagMainListEntity. It declares both Serializable and
 * Parcelable.
 */
package fennotec.lls.bean.base.redbag;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 发金币选择联系人Bean
 * 
 * 
 */

public class RedbagContactsEntity extends RedbagMainListEntity implements
		Serializable, Parcelable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is null until setSortLetters is called, and toString then prints "null" for it.
	 */
	private String SortLetters;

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

	/**
	 * Returning 0 tells Parcelable that the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

}
