/*
 * Lets the user pick contacts for a red packet by fetching a phone-number rule from the server,
 * reading the device's phone contacts asynchronously, keeping only numbers that match the rule,
 * and asking the server which of them are registered. initListener starts the chain with getRule,
 * whose outcome starts MyAsyncQueryHandler; onQueryComplete calls getContacts, and a successful
 * reply reaches getAccNumName, which fills in names and passes both lists to the two fragments
 * through the handlers they register. A response code of 90000 from either request leads to a
 * login whose reply, routed through mTokenHandler, repeats the request recorded in tokenFlag. The
 * latest lists are cached in AppCache and shown again on the next start.
 */
package fennotec.lls.ui.activity.tony.redbag;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.redbag.RedbagContactsEntity;
import fennotec.lls.bean.base.redbag.RetContacts;
import fennotec.lls.bean.base.redbag.RetRule;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.activity.base.BaseViewPagerAty;
import fennotec.lls.ui.fgm.FragRBContactsLeft;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.PermissionsChecker;

/**
 * 发红包-选联系人
 */
public class RedbagContactsAty extends BaseViewPagerAty {
    private FragRBContactsLeft contactsLeft;
    private FragRBContactsRight contactsRight;

    /**
     * Set by the fragments through setYesHandler and setNoHandler; getAccNumName posts to both
     * without a null check, so both must be set before a successful lookup returns.
     */
    private Handler mYesHandler;
    private Handler mNoHandler;
    private Handler mTokenHandler;
    /**
     * Default filter of 11 digits starting with one of the seven listed prefixes, e.g. 18912345678
     * matches and 13812345678 does not; getRule replaces it with the server's pattern when the
     * rule request returns code 1.
     */
    private String DIAN_XIN_NUM = "^(189|180|181|153|133|177|173)[0-9]{8}$";
    /**
     * Matching device contacts with cleaned numbers; stays null until a query returns at least one
     * row.
     */
    private ArrayList<RedbagContactsEntity> contactList = null;
    /**
     * These positions follow the projection order passed to startQuery: display name first, number
     * second.
     */
    private int PHONES_DISPLAY_NAME_INDEX = 0;
    private int PHONES_NUMBER_INDEX = 1;
    /**
     * Comma-terminated list built in onQueryComplete, e.g. "18912345678,13312345678,"; kept as a
     * field so a retry after login can resend it.
     */
    private String phoneStrs = "";

    /**
     * Static, so the last result stays reachable after the activity ends; filled from the cache at
     * setup and replaced by each successful lookup.
     */
    public static ArrayList<RedbagContactsEntity> yesRegistered = null;
    public static ArrayList<RedbagContactsEntity> noRegistered = null;
    private int tokenFlag = 0;//0为初始,1为规则,2为查询联系人内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AtyMgr.getAppManager().addActivity(this);
        setActivityTitle(R.string.redbag_contacts);
    }

    @Override
    protected void findViewById() {
        super.findViewById();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Setup runs only when checkPermissions returns false; execMethodAfterPermissions calls
        // this method again later.
        PermissionsChecker mPermissionsChecker  = PermissionsChecker.getInstance(this);
        if( !mPermissionsChecker.checkPermissions(Manifest.permission.READ_CONTACTS) ) {
            initTokenHandler();
            contactsLeft = new FragRBContactsLeft();
            contactsRight = new FragRBContactsRight();
            yesRegistered = AppCache.getInstance(mContext).getRedbagYesListEntity();
            noRegistered = AppCache.getInstance(mContext).getRedbagNoListEntity();
            // With cached lists the fragments have something to show at once, so this flag stops
            // getRule and getContacts from showing the loading dialog.
            if (yesRegistered != null || noRegistered != null) {
                isShowLoading = true;
            }
            // Each fragment gets its own list as arguments, and either list may be null when
            // nothing is cached.
            Bundle bundleYesRegistered = new Bundle();
            bundleYesRegistered.putParcelableArrayList("yesRegistered", yesRegistered);
            Bundle bundleNoRegistered = new Bundle();
            bundleNoRegistered.putParcelableArrayList("noRegistered", noRegistered);
            contactsLeft.setArguments(bundleYesRegistered);
            contactsRight.setArguments(bundleNoRegistered);
            // Add order fixes the page indexes: contactsRight is page 0 and contactsLeft page 1,
            // which onClick relies on.
            fragments.add(contactsRight);
            fragments.add(contactsLeft);

            getRule();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tv_vpager_left.setText("邀请好友");
        tv_vpager_right.setText("流流顺好友");

        tv_vpager_left.setOnClickListener(this);
        tv_vpager_right.setOnClickListener(this);
    }

    //获取规则
    private void getRule() {
        final String urlStr = "/lls/getRule";
        if (!isShowLoading) {
            showLoading();
        }
        OkHttpTaskManager.addTask(urlStr, new TaskHandler() {
            @SuppressLint("NewApi")
            @Override
            public void taskResultSuccess(int code, String result) {
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    RetRule resultObjEntity = gson.fromJson(result, RetRule.class);
                    // Adopt the server pattern before the query starts, so the filter in
                    // onQueryComplete uses it.
                    if (resultObjEntity.getResult().getCode() == 1) {
                        DIAN_XIN_NUM = resultObjEntity.getRule();
                        asyncQuery = new MyAsyncQueryHandler(mContext.getContentResolver());
                        Uri uri = Uri.parse("content://com.android.contacts/data/phones");
                        String[] projection = new String[]{ ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
                        // Token 0 and the null cookie are not read by onQueryComplete; the null
                        // sort order leaves rows in the provider's default order.
                        asyncQuery.startQuery(0,null, uri, projection, null, null, null);
                    } else if (resultObjEntity.getResult().getCode() == 90000) {
                        // Record which request to repeat, then log in again; on success
                        // mTokenHandler calls getRule again.
                        tokenFlag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        // Any other code keeps the current DIAN_XIN_NUM pattern, as on a network failure.
                        asyncQuery = new MyAsyncQueryHandler(mContext.getContentResolver());
                        Uri uri = Uri.parse("content://com.android.contacts/data/phones");
                        String[] projection = new String[]{ ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
                        asyncQuery.startQuery(0,null, uri, projection, null, null, null);
                    }
                } catch (Exception e) {
                    // If the reply cannot be parsed, only the trace is printed and no contact
                    // query starts.
                    e.printStackTrace();
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                // A failed rule request still queries contacts, using whatever pattern is current.
                asyncQuery = new MyAsyncQueryHandler(mContext.getContentResolver());
                Uri uri = Uri.parse("content://com.android.contacts/data/phones");
                String[] projection = new String[]{ ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
                asyncQuery.startQuery(0,null, uri, projection, null, null, null);
            }
        });
    }

    private void initTokenHandler() {
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                        // Only message 10001 leads to a retry; tokenFlag chooses the request, and
                        // with flag 0 nothing is repeated.
                        if (msg.what == 10001) {
                            if (tokenFlag == 1) {
                                getRule();
                            } else if (tokenFlag == 2) {
                                getContacts(phoneStrs);
                            }
                    }
            }
        };
    }

    //获取联系人接口
    private void getContacts(String phoneStrs) {
        final String urlStr = "/lls/newQueryUserList";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        // Drops the trailing comma, e.g. "18912345678,13312345678," becomes
        // "18912345678,13312345678"; an empty string is sent unchanged.
        map.put("accNbrList", phoneStrs.length()>0?(phoneStrs.substring(0,phoneStrs.length()-1)):phoneStrs);
        if (!isShowLoading) {
            showLoading();
        }
        OkHttpTaskManager.addTask(urlStr,map, new TaskHandler() {

            @Override
            public void taskResultSuccess(int code, String result) {
                // Dismissed before parsing so the dialog closes whatever the reply holds.
                dismissLoading();

                RetContacts retContacts = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    retContacts = gson.fromJson(result, RetContacts.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When parsing failed, retContacts stays null and the reply is dropped without any
                // message to the user.
                if( retContacts != null ) {
                    if (retContacts.getResult().getCode() == 1) {
                        yesRegistered = retContacts.getYesRegistered();
                        noRegistered = retContacts.getNoRegistered();

                        getAccNumName();

                    } else if (retContacts.getResult().getCode() == 90000) {
                        // Record that the contacts request is the one to repeat once login
                        // succeeds.
                        tokenFlag = 2;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        toast(retContacts.getResult().getMessage());
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }

    private void getAccNumName(){

        // Copies the device's display name onto each server entry with the same cleaned number; if
        // one number appears under several contacts, the last one in contactList sets the name.
        if( contactList != null && contactList.size() > 0 ) {
            for (RedbagContactsEntity contact : contactList) {
                if( noRegistered != null ) {
                    for( int i = 0; i < noRegistered.size(); i ++ ) {
                        if( contact.getAccNbr().equals(noRegistered.get(i).getAccNbr()) ) {
                            noRegistered.get(i).setName(contact.getName());
                        }
                    }
                }
                if( yesRegistered != null ) {
                    for( int i = 0; i < yesRegistered.size(); i ++ ) {
                        if (contact.getAccNbr().equals(yesRegistered.get(i).getAccNbr())) {
                            yesRegistered.get(i).setName(contact.getName());
                        }
                    }
                }
            }
        }
        // Message 1 carries the registered list to mYesHandler and message 2 the unregistered list
        // to mNoHandler; either list may be null.
        Message msg=new Message();//yesRegistered
        msg.what=1;
        msg.obj=yesRegistered;
        mYesHandler.sendMessage( msg );

        Message msg1=new Message();
        msg1.what=2;
        msg1.obj=noRegistered;
        mNoHandler.sendMessage( msg1 );

        // Saved so that initListener can show these lists at once on the next visit.
        AppCache.getInstance(mContext).saveRedbagYesListEntity(yesRegistered);
        AppCache.getInstance(mContext).saveRedbagNoListEntity(noRegistered);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // The left tab shows page 0, which holds contactsRight; the right tab shows page 1,
            // holding contactsLeft.
            case R.id.tv_vpager_left:
                mPager.setCurrentItem(0);
                break;
            case R.id.tv_vpager_right:
                mPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    public void setYesHandler(Handler handler){
        mYesHandler = handler;
    }
    public void setNoHandler(Handler handler){
        mNoHandler = handler;
    }

    @Override
    public void execMethodAfterPermissions() {
        super.execMethodAfterPermissions();
        // After permission is granted, setup runs again so the fragments are created and the rule
        // request starts.
        initListener();
        initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Replaced by a new handler each time getRule reaches a contact query.
     */
    private MyAsyncQueryHandler asyncQuery = null;
    private boolean isShowLoading = false;

    private class MyAsyncQueryHandler extends AsyncQueryHandler {

        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {

            // A null or empty cursor leaves contactList and phoneStrs as they were, yet
            // getContacts below still runs.
            if (cursor != null && cursor.moveToFirst()) {
                contactList = new ArrayList<RedbagContactsEntity>();

                do {
                    String phoneNumber = cursor.getString(PHONES_NUMBER_INDEX);
                    // In a do-while, continue jumps to the moveToNext test, so a row without a
                    // number is skipped without ending the loop.
                    if (TextUtils.isEmpty(phoneNumber))
                        continue;

                    // Strips spaces, dashes and "+86" before matching, e.g. "+86 189-1234-5678"
                    // becomes "18912345678", which the default pattern accepts.
                    phoneNumber = phoneNumber.replace(" ","").replace("-","").replace("-","").replace("+86","");
                    String contactName = cursor.getString(PHONES_DISPLAY_NAME_INDEX);

                    if (Pattern.matches(DIAN_XIN_NUM, phoneNumber)) {
                        RedbagContactsEntity contacts = new RedbagContactsEntity();
                        contacts.setName(contactName);
                        contacts.setAccNbr(phoneNumber);
                        contactList.add(contacts);
                        // phoneStrs is appended to and never reset here, so a second query adds
                        // its numbers after the earlier ones.
                        phoneStrs += phoneNumber + ",";
                    }
                } while (cursor.moveToNext());
                Log.e("msg", "contacts query end: " + System.currentTimeMillis());
            }

            // Runs after every completed query, even one with no rows, so the server lookup always
            // follows the contact read.
            getContacts(phoneStrs);

            // Closed only after the loop is done with it; the null check covers a query that
            // returned no cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
