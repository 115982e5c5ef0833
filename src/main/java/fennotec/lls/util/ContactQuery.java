package fennotec.lls.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.activity.tony.hw.model.HW_ContactsEntity;

/**
 * Reads the phone's contacts (name and number) for the calling screens; the user's own number is
 * left out.
 */
public class ContactQuery {

    private final Context context;
    private final String accountName;

    private ContactQuery(Context context, String accountName) {
        this.context = context;
        this.accountName = accountName;
    }

    public static ContactQuery getInstance(Context context, String accountName) {
        return new ContactQuery(context, accountName);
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
