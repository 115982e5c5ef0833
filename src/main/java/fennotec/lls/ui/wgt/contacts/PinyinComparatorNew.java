package fennotec.lls.ui.wgt.contacts;

import java.util.Comparator;

import fennotec.lls.ui.widget.contacts.PinyinComparator;

/**
 * 根据拼音来排列联系人: A to Z by sort letter, "#" last, as PinyinComparator does for GroupMemberBean.
 */
public class PinyinComparatorNew implements Comparator<ContactsBean> {

	public int compare(ContactsBean o1, ContactsBean o2) {
		return PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}
}
