package fennotec.lls.module.utils;
import fennotec.lls.util.LogUtils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fennotec.lls.bean.base.redbag.RedbagContactsEntity;
import fennotec.lls.bean.base.redbag.RedbagMainListEntity;

/**
 * 手机联系人获取
 *
 */
@SuppressWarnings("deprecation")
public class ContactsUtil {

    // 联系人显示名称
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    // 联系人的电话号码
    private static final int PHONES_NUMBER_INDEX = 1;
    /**
     * Source of the ContentResolver for the instance methods; only the constructor sets it.
     */
    private Context mContext;

    /**
     * PHONES_DISPLAY_NAME_INDEX (0) and PHONES_NUMBER_INDEX (1) index into this entry order, so
     * reordering these two would swap names and numbers in every query using this projection, the
     * getSIMByNbr lookup included.
     */
    @SuppressLint("InlinedApi")
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER};

    /**
     * 用户正则验证
     */
    public String DIAN_XIN_NUM = "";

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    private Date date = null;

    /**
     * DIAN_XIN_NUM must be a valid regular expression: the scan methods compile it for each
     * non-empty number, and a bad pattern throws PatternSyntaxException out of them.
     */
    public ContactsUtil(Context mContext, String DIAN_XIN_NUM) {
        this.mContext = mContext;
        this.DIAN_XIN_NUM = DIAN_XIN_NUM;
    }

    /**
     * Builds a new instance on every call; unlike LocalPushUtils.getInstance, nothing is cached.
     */
    public static ContactsUtil getInstance(Context context, String DIAN_XIN_NUM) {
        ContactsUtil ct = new ContactsUtil(context, DIAN_XIN_NUM);
        return ct;
    }

    @SuppressLint({"NewApi"})
    public ArrayList<RedbagContactsEntity> getPhoneContacts() {
        ContentResolver resolver = mContext.getContentResolver();
        ArrayList<RedbagContactsEntity> contactList = new ArrayList<RedbagContactsEntity>();

        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
        // A null cursor or one with zero rows skips the scan, so the caller gets an empty list,
        // not null.
        if (phoneCursor != null && phoneCursor.getCount() > 0) {

            LogUtils.e("phoneCursor.size", "" + phoneCursor.getCount());

            if (phoneCursor.moveToFirst()) {
                // The do-while after moveToFirst handles the first row before advancing; a
                // continue inside it jumps to the moveToNext condition, so skipped rows still
                // advance the cursor.
                do {
                    // 得到手机号码
                    String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);

                    // 当手机号为空的或者为空字段 跳过当前循环
                    if (TextUtils.isEmpty(phoneNumber)) {
                        continue;
                    }

                    // 处理手机号码格式
                    phoneNumber = phoneNumber.replace(" ", "").replace("-", "").replace("-", "").replace("+86", "");

                    // 得到联系人名称
                    String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                    // 正则验证
                    if (Pattern.matches(DIAN_XIN_NUM, phoneNumber)) {
                        //将联系人存入到电信联系人列表中去
                        RedbagContactsEntity contacts = new RedbagContactsEntity();
                        // Example: a stored "+86 123-4567-8901" becomes "12345678901" before
                        // matching, and setAccNbr receives that normalised form, not the stored
                        // text.
                        contacts.setName(contactName);
                        contacts.setAccNbr(phoneNumber);
                        contactList.add(contacts);
                    }

                } while (phoneCursor.moveToNext());
            }
            phoneCursor.close();
        }
        return contactList;
    }


    // 取得sim卡
    public ArrayList<RedbagContactsEntity> getSIMContacts() {

        ContentResolver resolver = mContext.getContentResolver();
        ArrayList<RedbagContactsEntity> contactList = new ArrayList<RedbagContactsEntity>();
        // The query passes a null projection, so the rows are read by position below: column 0 as
        // the name and column 1 as the number.
        Uri SIM_URI = Uri.parse("content://icc/adn");

        Cursor phoneCursor = resolver.query(SIM_URI, null, null, null, null);
        if (phoneCursor != null) {
            // moveToNext from the initial position visits every row, starting with the first, and
            // an empty cursor just ends the loop; here any non-null cursor is closed.
            while (phoneCursor.moveToNext()) {
                // 手机号码
                String phoneNumber = phoneCursor.getString(1);

                // 当手机号为空时跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;

                phoneNumber = phoneNumber.replace(" ", "").replace("-", "").replace("-", "").replace("+86", "");
                // 联系人名称
                String contactName = phoneCursor.getString(0);

                // 正则验证
                Pattern pat = Pattern.compile(DIAN_XIN_NUM);
                Matcher mat = pat.matcher(phoneNumber);
                // matches() needs the whole normalised number to fit the pattern, the same
                // full-match rule that Pattern.matches applies in getPhoneContacts.
                if (mat.matches()) {
                    //将联系人存入到电信联系人列表中去
                    RedbagContactsEntity contacts = new RedbagContactsEntity();
                    contacts.setName(contactName);
                    contacts.setAccNbr(phoneNumber);
                    contactList.add(contacts);
                }

            }
            phoneCursor.close();
        }
        return contactList;

    }

    // 根据号码去查询用户姓名
    public static List<RedbagMainListEntity> getContactsByNbr(Context mContext, List<RedbagMainListEntity> list) {

        ContentResolver resolver = mContext.getContentResolver();
        List<RedbagMainListEntity> tempList = new ArrayList<>();
        // Entities are changed in place and copied to the result in input order. One with a
        // matching row gets the first row's display name, one without a match keeps its name, and
        // one whose query throws is left out. Matching is exact equality on the stored NUMBER
        // text, so a number stored with spaces or a country prefix does not match a bare AccNbr.
        Cursor phoneCursor = null;

        // 获取手机联系人
        for (RedbagMainListEntity entity : list) {


            try {
                phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, ContactsContract.CommonDataKinds.Phone.NUMBER + "=?", new String[]{String.valueOf(entity.getAccNbr())}, null);

                if (phoneCursor != null && phoneCursor.getCount() > 0) {



                    if (phoneCursor.moveToFirst()) {


                        String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                        entity.setName(contactName);
                        tempList.add(entity);

                    }
                    // continue still runs the finally block, so this entity's cursor is closed and
                    // cleared before the next query.
                    continue;
                }

                tempList.add(entity);


            } catch (Exception e) {
                // A failing query is printed and that entity is dropped; the loop goes on with the
                // next one.
                e.printStackTrace();
            } finally {
                if (phoneCursor != null) {

                    phoneCursor.close();
                    phoneCursor = null;
                }
            }
        }


        return tempList;
    }

    // 根据号码去查询sim卡用户姓名
    public static List<RedbagMainListEntity> getSIMByNbr(Context mContext, List<RedbagMainListEntity> list) {

        ContentResolver resolver = mContext.getContentResolver();
        List<RedbagMainListEntity> tempList = new ArrayList<>();
        Cursor phoneCursor = null;

        // 获取sim卡联系人

        Uri SIM_URI = Uri.parse("content://icc/adn");
        for (RedbagMainListEntity entity : list) {

            // Uses the same exact-number selection and projection as getContactsByNbr against the
            // URI parsed above; with no try/catch here, a failing query ends the whole call with
            // its exception.
            phoneCursor = resolver.query(SIM_URI, PHONES_PROJECTION, ContactsContract.CommonDataKinds.Phone.NUMBER + "=?", new String[]{String.valueOf(entity.getAccNbr())}, null);

            if (phoneCursor != null && phoneCursor.getCount() > 0) {


                if (phoneCursor.moveToFirst()) {


                    String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                    entity.setName(contactName);
                    tempList.add(entity);

                }
                continue;
            }

            tempList.add(entity);

        }

        if (phoneCursor != null) {
            phoneCursor.close();
        }
        return tempList;

    }


    /**
     * Static and overwritten by every checkSIMStatus call.
     */
    private static TelephonyManager manager = null;

    /**
     * 检查SIM卡状态 0其他；1就绪；2没卡；3网络锁；4未知状态
     */

    public static int checkSIMStatus(Context mContext) {

        // Starts at 0, so any state outside the four cases, such as SIM_STATE_PIN_REQUIRED,
        // reports 0.
        int resultType = 0;
        manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        switch (manager.getSimState()) {
            case TelephonyManager.SIM_STATE_UNKNOWN:
                resultType = 4;
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                resultType = 2;
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                resultType = 3;
                break;
            case TelephonyManager.SIM_STATE_READY:
                resultType = 1;
                break;
        }
        return resultType;
    }

    /**
     * 获取手机联系人个数
     *
     * @param mContext
     * @return
     */
    public static int getContactsCount(Context mContext) {
        // Counts rows in the phone data table, one per stored number, so a contact with two
        // numbers counts twice; a null cursor gives 0.
        int size = 0;

        ContentResolver resolver = mContext.getContentResolver();

        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
        // 总个数
        size = phoneCursor == null ? 0 : phoneCursor.getCount();
        if (phoneCursor != null) {
            phoneCursor.close();
        }
        return size;
    }

    // 查找本地是否包含此号码的通讯人
    @SuppressLint({"NewApi"})
    public String matchLocalContacts(String number) {
        String contactName = "";

        ContentResolver resolver = mContext.getContentResolver();
        Cursor phoneCursor = null;

        // Looks up by the exact stored number; rows with an empty number or a blank display name
        // are skipped, and the first non-blank name is returned at once, with finally still
        // closing the cursor.
        try {
            // 获取手机联系人
            phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, ContactsContract.CommonDataKinds.Phone.NUMBER + "=?", new String[]{String.valueOf(number)}, null);
            if (phoneCursor != null && phoneCursor.getCount() > 0) {

                LogUtils.e("phoneCursor.size", "" + phoneCursor.getCount());

                while (phoneCursor.moveToNext()) {
                    // 得到手机号码
                    String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);

                    // 当手机号为空的或者为空字段 跳过当前循环
                    if (TextUtils.isEmpty(phoneNumber)) {
                        continue;
                    }

                    // 处理手机号码格式
                    phoneNumber = phoneNumber.replace(" ", "").replace("-", "").replace("-", "").replace("+86", "");

                    // 得到联系人名称
                    contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                    if (null != contactName && contactName.trim().length() > 0) {
                        return contactName;
                    } else {
                        LogUtils.e("contactName", contactName + " , " + phoneNumber);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (phoneCursor != null) {
                phoneCursor.close();
            }
        }
        // Reached when no row matched, every matched name was blank, or the query threw; the
        // caller cannot tell these cases apart.
        return "";
    }
}
