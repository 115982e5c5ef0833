package fennotec.lls.ui.widget.contacts;

import java.util.Comparator;

/**
 * 根据拼音来排列ListView里面的数据: A to Z by sort letter, "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<GroupMemberBean> {

	public int compare(GroupMemberBean o1, GroupMemberBean o2) {
		return compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}

	public static int compareLetters(String l1, String l2) {
		boolean other1 = l1 == null || "#".equals(l1);
		boolean other2 = l2 == null || "#".equals(l2);
		if (other1 || other2) {
			return other1 == other2 ? 0 : (other1 ? 1 : -1);
		}
		return l1.compareTo(l2);
	}
}
