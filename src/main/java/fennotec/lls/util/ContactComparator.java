package fennotec.lls.util;

import java.util.Comparator;

import fennotec.lls.model.tony.RedbagContactsEntity;
import fennotec.lls.ui.widget.contacts.PinyinComparator;

/**
 * Orders the red-bag contacts by their sort letter, A to Z, with "#" (no letter) last.
 */
public class ContactComparator implements Comparator<RedbagContactsEntity> {

    @Override
    public int compare(RedbagContactsEntity o1, RedbagContactsEntity o2) {
        return PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
