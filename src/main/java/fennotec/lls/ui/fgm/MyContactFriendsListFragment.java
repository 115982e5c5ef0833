/*
 * Shows which phone numbers from the device's contacts the server reports as registered users, as
 * a pinyin-sorted list on one page of a view pager. When READ_CONTACTS is available, initView
 * starts an asynchronous query of contact phone numbers. Its callback cleans each number, keeps
 * those matching DIAN_XIN_NUM and joins them with commas into addressGoodFriendStrs. That string
 * is sent through SocialityTasks, and the returned registered users become ContactsBean rows, with
 * missing nicknames filled from the device contact names. The steps pass state only through
 * fields, so each relies on the one before having filled them; an empty result shows a placeholder
 * instead of the list.
 */
package fennotec.lls.ui.fgm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.sociality.LLSFriendsEntity;
import fennotec.lls.bean.sociality.LLSFriendsListRltEntity;
import fennotec.lls.bean.sociality.SocialityUserInfoRltBody;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.adp.UNContactsAdp;
import fennotec.lls.ui.wgt.WgtCustomViewPager;
import fennotec.lls.ui.widget.contacts.CharacterParser;
import fennotec.lls.ui.wgt.contacts.ContactsBean;
import fennotec.lls.ui.wgt.contacts.PinyinComparatorNew;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.SDKTools;

public class MyContactFriendsListFragment extends NewBaseFragment {

    private LinearLayout ll_un_contacts_nomsg;
    private ImageView iv_un_contacts_nomsg;
    private TextView tv_un_contacts_no_nomsg;
    private ListView lv_un_contacts;
    private UNContactsAdp adapter;//联系人
    /**
     * Device contacts whose number passed the filter, each holding the display name and the
     * cleaned number; used to look up names for server entries that have no nickname.
     */
    private ArrayList<LLSFriendsEntity> contactsEntities;
    private CharacterParser characterParser;
    private PinyinComparatorNew pinyinComparator;
    private List<ContactsBean> SourceDateList;

    /**
     * Registered users the server returned for the submitted numbers; filledData builds the rows
     * from this list.
     */
    private ArrayList<LLSFriendsEntity> contactsServerEntities;
    /**
     * These column positions follow the projection order in queryContacts, which puts the display
     * name first and the number second.
     */
    private int PHONES_NUMBER_INDEX = 1;//电话
    private int PHONES_DISPLAY_NAME_INDEX = 0;//联系人名字
    /**
     * The whole string must match, so only numbers made of one of the listed three-digit prefixes
     * plus exactly eight more digits pass, eleven digits in all with no country code.
     */
    private String DIAN_XIN_NUM = "^(189|180|181|153|133|177|173|199)[0-9]{8}$";//电信业务号码段判断
    /**
     * The trailing comma is stripped in onQueryComplete before the string is sent.
     */
    private String addressGoodFriendStrs = ""; // 用户手机通讯录中好友，每个好友之间以”,”分割
    private LLSFriendsListRltEntity entity = null;

    public MyContactFriendsListFragment() {
    }


    private WgtCustomViewPager vp;

    @SuppressLint("ValidFragment")
    public MyContactFriendsListFragment(WgtCustomViewPager vp) {
        this.vp = vp;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in mView, so a later call returns the same view instead of
        // inflating again.
        if (mView == null)
            mView = inflater
                    .inflate(R.layout.frag_my_contact_friends_list, null);

        // vp is set by the one-argument constructor; when the system recreates the fragment it is
        // taken from the container. When present, the view is registered at pager position 2.
        if (vp == null && container instanceof WgtCustomViewPager)
            vp = (WgtCustomViewPager) container;
        if (vp != null)
            vp.setObjectForPosition(mView, 2);

        return mView;
    }

    @Override
    public void findViewById() {
        lv_un_contacts = (ListView) V.f(mView, R.id.lv_un_contacts);
        ll_un_contacts_nomsg = (LinearLayout) V.f(mView, R.id.ll_un_contacts_nomsg);
        iv_un_contacts_nomsg = (ImageView) V.f(mView, R.id.iv_un_contacts_nomsg);
        tv_un_contacts_no_nomsg = (TextView) V.f(mView, R.id.tv_un_contacts_no_nomsg);
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // checkPermissions returns true when the permission is missing, so the query runs only
        // once READ_CONTACTS is granted or the device is below Android M.
        if (!checkPermissions(Manifest.permission.READ_CONTACTS)) {
            queryContacts();
        }
    }

    /**
     * Returns true when the permission is not granted. Below API 23 it returns false, so the
     * permission counts as held.
     */
    public boolean checkPermissions(String permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = mContext.checkSelfPermission(permissions);
            return hasPermission != PackageManager.PERMISSION_GRANTED;
        } else {
            return false;
        }
    }

    @Override
    public void resetFragment() {

    }

    private void queryContacts() {
        MyAsyncQueryHandler asyncQuery = new MyAsyncQueryHandler(mContext.getContentResolver());
        // No selection or sort order is given, so every phone row comes back, and a contact with
        // several numbers yields several rows.
        Uri uri = Uri.parse("content://com.android.contacts/data/phones");
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // The query runs off the main thread; rows arrive in MyAsyncQueryHandler.onQueryComplete,
        // and the token and cookie are not used.
        asyncQuery.startQuery(0, null, uri, projection, null, null,
                null);
    }

    /**
     * 通讯录好友列表接口
     */
    private void addressGoodFriendList() {
        // Both callbacks dismiss the loading indicator; on failure nothing else on screen changes.
        showLoading(mContext);
        SocialityTasks.getInstance().addressGoodFriendList(addressGoodFriendStrs).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                try {
                    // A parse exception is ignored, so entity keeps its earlier value, which is
                    // null on the first call.
                    entity = SDKTools.parseJson(result, LLSFriendsListRltEntity.class);
                } catch (Exception e) {
                }
                // Nothing is shown when no entity was parsed or canNotHandleAsync() returns true.
                if (entity == null || canNotHandleAsync()) {

                } else if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                    contactsServerEntities = entity.getBody().getIsRegisterList();
                    if (contactsServerEntities != null && contactsServerEntities.size() > 0) {
                        loadContactsData();
                    } else
                        setNoDataShows(true);
                } else
                    setNoDataShows(true);
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
            }
        });
    }

    private void loadContactsData() {
        // filledData uses characterParser, so it must be set before that call.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparatorNew();

        SourceDateList = filledData();
        if (SourceDateList != null && SourceDateList.size() > 0) {
            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, pinyinComparator);
            adapter = new UNContactsAdp(mContext, SourceDateList, true);
            lv_un_contacts.setAdapter(adapter);
            resetListViewHeight();
        } else {
            lv_un_contacts.setVisibility(View.GONE);
        }
    }


    /**
     * Zero means no height was supplied through setListViewHeight, and resetListViewHeight then
     * derives one from the pager.
     */
    private int listViewHeight;

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
    }

    private void resetListViewHeight() {
        ViewGroup.LayoutParams params = lv_un_contacts.getLayoutParams();
        // With no explicit height the list takes the pager's measured height minus the navigation
        // bar, e.g. a 1600 px pager and a 120 px bar give 1480 px. This needs vp, which is set in
        // onCreateView.
        if (listViewHeight == 0)
            params.height = vp.getMeasuredHeight() - DisplayUtils.getNavigationBarHeight(mContext);
        else
            params.height = listViewHeight;
        lv_un_contacts.setLayoutParams(params);

        lv_un_contacts.setVisibility(View.VISIBLE);
    }

    /**
     * 为ListView填充数据
     */
    private List<ContactsBean> filledData() {
        try {
            List<ContactsBean> mSortList;
            // Returns null rather than an empty list when the server sent nothing;
            // loadContactsData treats both cases alike and hides the list.
            if (contactsServerEntities == null || contactsServerEntities.size() == 0) {
                mSortList = null;
            } else {
                mSortList = new ArrayList<>();
                LogUtils.e("contactsServerEntities.size: " + contactsServerEntities.size());
                for (int i = 0; i < contactsServerEntities.size(); i++) {
                    ContactsBean contactsBean = new ContactsBean();
                    //设置存储
                    contactsBean.setUserId(contactsServerEntities.get(i).getUserId());
                    contactsBean.setAccnbr(contactsServerEntities.get(i).getAccNbr());
                    contactsBean.setNickName(contactsServerEntities.get(i).getNickName());
                    contactsBean.setImgUrl(contactsServerEntities.get(i).getImgUrl());
                    contactsBean.setIsFriend(contactsServerEntities.get(i).getIsFriend());
                    contactsBean.setSign(contactsServerEntities.get(i).getSign());
                    // The server nickname takes priority. Only an empty one falls back to the
                    // device contact name for the same number, and that lookup may also return "".
                    if (TextUtils.isEmpty(contactsServerEntities.get(i).getNickName()))
                        contactsBean.setNickName(matchNameByAccNbr(contactsServerEntities.get(i).getAccNbr()));

                    // The sort letter is the uppercased first letter of the nickname's pinyin. For
                    // example, pinyin starting "zhang" gives "Z", a name starting with "3" gives
                    // "#", and an empty name gets "#" directly.
                    if (TextUtils.isEmpty(contactsBean.getNickName()))
                        contactsBean.setSortLetters("#");
                    else {
                        // 汉字转换成拼音
                        String pinyin = characterParser.getSelling(contactsBean
                                .getNickName());
                        String sortString = pinyin.substring(0, 1).toUpperCase(Locale.getDefault());

                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            contactsBean.setSortLetters(sortString.toUpperCase(Locale.getDefault()));
                        } else {
                            contactsBean.setSortLetters("#");
                        }
                    }
                    mSortList.add(contactsBean);
                }
            }

            return mSortList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取 手机号码对应联系人名称
     */
    private String matchNameByAccNbr(String accNbr) {
        // Linear scan where the first contact whose cleaned number equals accNbr wins. Duplicate
        // numbers with different names therefore resolve to the earliest cursor row, and "" is
        // returned when none match.
        String name = "";
        for (int m = 0; m < contactsEntities.size(); m++) {
            if (contactsEntities.get(m).getAccNbr().equals(accNbr)) {
                name = contactsEntities.get(m).getName();
                break;
            }
        }
        return name;
    }

    private void setNoDataShows(boolean isShow) {
        // The list and the placeholder are toggled opposite each other; INVISIBLE keeps their
        // layout space.
        lv_un_contacts.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
        ll_un_contacts_nomsg.setVisibility(!isShow ? View.INVISIBLE : View.VISIBLE);
        if (isShow) {
            // The placeholder image comes from the cached user profile: sex "0" picks iv_nomsg_1
            // and any other value picks iv_nomsg. Without a cached profile the image is left as it
            // is.
            SocialityUserInfoRltBody body = (SocialityUserInfoRltBody) SDKTools.getCacheSerializable("app_user_socia_info");
            if (body != null) {
                String sex = body.getSex();
                iv_un_contacts_nomsg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, "0".equals(sex) ? R.mipmap.iv_nomsg_1 : R.mipmap.iv_nomsg));
            }
            tv_un_contacts_no_nomsg.setText("未查询到通讯录好友信息哦~");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Re-runs initView whatever the request code or results, so the query starts only if the
        // permission check now passes.
        initView();
    }

    private class MyAsyncQueryHandler extends AsyncQueryHandler {

        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // Cleared on each completion so that numbers from an earlier query are not sent again.
            addressGoodFriendStrs = "";
            if (cursor != null && cursor.moveToFirst()) {
                contactsEntities = new ArrayList<>();

                do {

                    // 取得电话号码(可能存在多个号码)
                    String strPhoneNumber = cursor.getString(PHONES_NUMBER_INDEX);
                    // In a do-while, continue jumps to the moveToNext() condition, so an empty
                    // number is skipped without ending the loop.
                    if (TextUtils.isEmpty(strPhoneNumber)) continue;
                    // Removes spaces, hyphens and the +86 prefix so the regex sees bare digits,
                    // e.g. "+86 133-0000-0000" becomes "13300000000".
                    strPhoneNumber = strPhoneNumber.replace(" ", "").replace("-", "").replace("-", "").replace("+86", "");
                    // 取得联系人名字
                    String strContactName = cursor.getString(PHONES_DISPLAY_NAME_INDEX);
                    if (Pattern.matches(DIAN_XIN_NUM, strPhoneNumber)) {
                        //手机通讯录中的号码正则判断为电信业务号码
                        LLSFriendsEntity mContacts = new LLSFriendsEntity();
                        mContacts.setName(strContactName);
                        mContacts.setAccNbr(strPhoneNumber);
                        contactsEntities.add(mContacts);

                        // Each kept number is appended with a trailing comma, so numbers a and b
                        // give "a,b,".
                        addressGoodFriendStrs = addressGoodFriendStrs + strPhoneNumber + ",";
                    }
                } while (cursor.moveToNext());
                LogUtils.e("addressGoodFriendStrs: " + addressGoodFriendStrs);
                LogUtils.e("contacts query end: " + System.currentTimeMillis());
            }
            if (cursor!=null)
            cursor.close();
            // Drops the trailing comma: for "a,b," lastIndexOf gives 3, and substring(0, 3) yields
            // "a,b". When no number was kept, the placeholder is shown at once.
            int lastPointIndex = -1;
            if (null != addressGoodFriendStrs && addressGoodFriendStrs.length() > 0)
                lastPointIndex = addressGoodFriendStrs.lastIndexOf(",");
            else
                setNoDataShows(true);
            if (lastPointIndex != -1)
                addressGoodFriendStrs = addressGoodFriendStrs.substring(0, lastPointIndex);
            // The request is made even when the string is empty, so the server's reply can still
            // update the screen.
            addressGoodFriendList();
        }

    }
}
