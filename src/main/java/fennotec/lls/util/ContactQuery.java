package fennotec.lls.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import android.net.Uri;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import fennotec.lls.activity.tony.hw.model.HW_ContactsEntity;
import fennotec.lls.bean.base.redbag.RedbagMainListEntity;
import fennotec.lls.model.tony.RedbagContactsEntity;

/**
 * Reads the phone's contacts (name and number) for the calling screens; the user's own number is
 * left out. The red-bag screens read the phone's and the SIM card's contacts whose numbers match the
 * server's rule (a regular expression), and add the phone's telecom and starred contacts to the red-bag rows.
 */
public class ContactQuery {

    private final Context context;
    private final String accountName;
    /** Pattern the red-bag contacts' numbers must match; empty keeps every number. */
    private String rule = "";

    private ContactQuery(Context context, String accountName) {
        this.context = context;
        this.accountName = accountName;
    }

    public static ContactQuery getInstance(Context context, String accountName) {
        return new ContactQuery(context, accountName);
    }

    public static ContactQuery create(Context context, String rule) {
        ContactQuery query = new ContactQuery(context, null);
        query.rule = rule == null ? "" : rule;
        return query;
    }

    /** 1 when a ready SIM card can be read for its own contacts, else 0. */
    public static int getSimContactState(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
    }

    public ArrayList<RedbagContactsEntity> getPhoneContacts() {
        return readContacts(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, null);
    }

    public ArrayList<RedbagContactsEntity> getSimContacts() {
        return readContacts(Uri.parse("content://icc/adn"), "name", "number", null);
    }

    /**
     * The phone's contacts with a telecom number (ConstantsUtil.TELECOM_REGULAR), as rows to append
     * to the red-bag list; the caller's removeDuplicates keeps the list's own row where a number is in
     * both. The list's rows that have no name are named in place after the contact with their number.
     */
    public static ArrayList<RedbagMainListEntity> matchContacts(Context context,
            List<? extends RedbagMainListEntity> list) {
        Map<String, String> names = new HashMap<String, String>();
        ArrayList<RedbagMainListEntity> rows = new ArrayList<RedbagMainListEntity>();
        for (RedbagContactsEntity contact : create(context, ConstantsUtil.TELECOM_REGULAR).getPhoneContacts()) {
            names.put(contact.getAccNbr(), contact.getName());
            RedbagMainListEntity row = new RedbagMainListEntity();
            row.setAccNbr(contact.getAccNbr());
            row.setName(contact.getName());
            row.setHeadPic("");
            rows.add(row);
        }
        for (RedbagMainListEntity row : list) {
            if (TextUtils.isEmpty(row.getName()) && names.containsKey(row.getAccNbr())) {
                row.setName(names.get(row.getAccNbr()));
            }
        }
        return rows;
    }

    /** Rows for the starred (favourite) phone contacts whose numbers are not in the list yet. */
    public static ArrayList<RedbagMainListEntity> matchPriority(Context context,
            List<? extends RedbagMainListEntity> list) {
        List<String> known = new ArrayList<String>();
        for (RedbagMainListEntity row : list) {
            known.add(row.getAccNbr());
        }
        ArrayList<RedbagMainListEntity> rows = new ArrayList<RedbagMainListEntity>();
        for (RedbagContactsEntity contact : create(context, "").readContacts(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.STARRED + "=1")) {
            if (!known.contains(contact.getAccNbr())) {
                RedbagMainListEntity row = new RedbagMainListEntity();
                row.setAccNbr(contact.getAccNbr());
                row.setName(contact.getName());
                row.setHeadPic("");
                rows.add(row);
            }
        }
        return rows;
    }

    /** Name and number of each row whose number, without spaces, hyphens and "+86", fits the rule. */
    private ArrayList<RedbagContactsEntity> readContacts(Uri uri, String nameColumn, String numberColumn,
            String selection) {
        ArrayList<RedbagContactsEntity> contacts = new ArrayList<RedbagContactsEntity>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{nameColumn, numberColumn},
                    selection, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                number = number.replace(" ", "").replace("-", "").replace("+86", "");
                if (rule.length() > 0 && !Pattern.matches(rule, number)) {
                    continue;
                }
                RedbagContactsEntity entity = new RedbagContactsEntity();
                entity.setName(cursor.getString(0));
                entity.setAccNbr(number);
                contacts.add(entity);
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }

    public List<HW_ContactsEntity> queryContacts() {
        List<HW_ContactsEntity> contacts = new ArrayList<HW_ContactsEntity>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                number = number.replace(" ", "").replace("-", "");
                if (number.equals(accountName)) {
                    continue;
                }
                HW_ContactsEntity entity = new HW_ContactsEntity();
                entity.setHw_accname(cursor.getString(0));
                entity.setHw_accnbr(number);
                contacts.add(entity);
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
