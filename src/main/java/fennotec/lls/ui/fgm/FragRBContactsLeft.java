/*
 * Shows the registered contacts handed over by the hosting RedbagContactsAty as a searchable list
 * sorted by pinyin, with a letter side bar. Contacts arrive first through the "yesRegistered"
 * argument and later through a Handler the fragment gives the activity on attach. Both paths end
 * in initContactsView, which turns them into GroupMemberBean rows with a pinyin-derived sort
 * letter, sorts them and binds the adapter. Typing in the search box calls filterData, which
 * rebuilds filterDateList from SourceDateList and passes it to the adapter, and item clicks read
 * from that filtered list so positions match the rows shown.
 */
package fennotec.lls.ui.fgm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import fennotec.lls.bean.base.redbag.RedbagContactsEntity;
import fennotec.lls.ui.activity.tony.redbag.RedbagContactsAty;
import fennotec.lls.ui.widget.contacts.CharacterParser;
import fennotec.lls.ui.widget.contacts.GroupMemberBean;
import fennotec.lls.ui.widget.contacts.PinyinComparator;
import fennotec.lls.ui.widget.contacts.SideBar;
import fennotec.lls.ui.widget.contacts.SortGroupMemberAdapter;
import fennotec.lls.util.LogUtils;

public class FragRBContactsLeft extends BaseFragment implements SectionIndexer {
    /**
     * Updated on every scroll callback to the current first visible index; -1 before any scroll.
     */
    private int lastFirstVisibleItem = -1; // 用来存储最后一次第一个可见的item索引
    private ListView lv_rgleft;
    private TextView tvNofriends;
    /**
     * Raw contacts, set from the arguments in onCreateView or from a Handler message; filledData
     * reads it.
     */
    private ArrayList<RedbagContactsEntity> contactsEntities;

    private RedbagContactsAty redbagContactsAty = null;

    /**
     * The activity posts what == 1 with an ArrayList of contacts in obj; the list is swapped in
     * and the whole view rebuilt, and other what values are ignored.
     */
    private Handler mFragHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                contactsEntities = (ArrayList<RedbagContactsEntity>) msg.obj;
                initContactsView();
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a RedbagContactsAty or this cast throws; registering mFragHandler lets
        // the activity push a new contact list later.
        redbagContactsAty = (RedbagContactsAty) activity;
        redbagContactsAty.setYesHandler(mFragHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        mView = inflater.inflate(R.layout.frag_rgcontacts_left, null);
        mClearEditText = (EditText) mView.findViewById(R.id.et_rgleft_filter_edit);
        tvNofriends = (TextView) mView.findViewById(R.id.tv_rgleft_title_layout_no_friends);
        sideBar = (SideBar) mView.findViewById(R.id.tv_rgleft_sidrbar);
        dialog = (TextView) mView.findViewById(R.id.tv_rgleft_dialog);
        sortListView = (ListView) mView.findViewById(R.id.lv_rgleft);

        // getArguments must be non-null here, so the fragment has to be created with a bundle; the
        // views bound above are needed by initContactsView in onStart.
        contactsEntities = getArguments().getParcelableArrayList("yesRegistered");
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, rebuilding the rows, adapter and listeners from contactsEntities.
        initContactsView();
    }

    @SuppressLint("DefaultLocale")
    private List<GroupMemberBean> filledData() {
        try {
            List<GroupMemberBean> mSortList = new ArrayList<GroupMemberBean>();

            // Null or empty input hides the search box and returns null, which initContactsView
            // treats as the empty state.
            if (contactsEntities == null || contactsEntities.size() == 0) {
                mClearEditText.setVisibility(View.GONE);
                return null;
            }
            LogUtils.e("contactsEntitiesYes: " + contactsEntities.size());
            for (int i = 0; i < contactsEntities.size(); i++) {
                GroupMemberBean sortModel = new GroupMemberBean();
                sortModel.setAccnbr(contactsEntities.get(i).getAccNbr());
                sortModel.setName(contactsEntities.get(i).getName());

                // characterParser must already be set; initContactsView assigns it before calling
                // this.
                String pinyin = characterParser.getSelling(contactsEntities.get(i).getName());
                // The sort letter is the upper-cased first pinyin character; anything outside A-Z,
                // and an empty pinyin string, is grouped under "#".
                String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase(Locale.getDefault()) : "#";
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    // For pinyin "zhang" the letter is "Z"; a leading digit such as "8" fails the
                    // [A-Z] test and goes to "#".
                    sortModel.setSortLetters(sortString.toUpperCase(Locale.getDefault()));
                } else {
                    sortModel.setSortLetters("#");
                }

                mSortList.add(sortModel);
            }
            return mSortList;

        } catch (Exception e) {
            // Any exception while building rows is printed and the method returns null, which
            // shows the empty state.
            e.printStackTrace();
        }
        return null;

    }

    /**
     * The list currently shown, which item clicks index into; when the filter is empty it is
     * SourceDateList itself.
     */
    List<GroupMemberBean> filterDateList;

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {

        filterDateList = new ArrayList<GroupMemberBean>();// filterDateList用来存储过滤后的数据

        // An empty filter reuses SourceDateList by reference, so the sort below reorders the
        // source list too.
        if (TextUtils.isEmpty(filterStr)) {// 如果输入为空则显示全部
            filterDateList = SourceDateList;
            tvNofriends.setVisibility(View.GONE);

        } else {
            filterDateList.clear();
            for (GroupMemberBean sortModel : SourceDateList) {
                String name = sortModel.getName();
                String accnbr = sortModel.getAccnbr();
                // A row matches when its name or number contains the filter anywhere, or its
                // name's pinyin starts with it; a name whose pinyin begins with "zh" matches "zh".
                if (name.indexOf(filterStr.toString()) != -1 || accnbr.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // adapter stays null until a non-empty list has been bound; until then filtering only
        // changes whether the empty text shows.
        if (adapter != null) {
            adapter.updateListView(filterDateList);
        }

        // The "no friends" text shows on an empty result and is hidden on a non-empty one.
        if (filterDateList.size() == 0) {
            tvNofriends.setVisibility(View.VISIBLE);
        } else {
            tvNofriends.setVisibility(View.GONE);
        }
    }

    /**
     * The full sorted row list built by filledData; null when there are no contacts.
     */
    private List<GroupMemberBean> SourceDateList;

    private SortGroupMemberAdapter adapter;
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    private EditText mClearEditText;

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the row's sort letter, such as 65 for "A", or 0 when there
        // are fewer than two rows; position must lie inside the list.
        return SourceDateList != null && SourceDateList.size() > 1 ?
                SourceDateList.get(position).getSortLetters().charAt(0) : 0;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose upper-cased sort letter equals the given code; -1
        // when none does or the list is empty.
        if (SourceDateList != null && SourceDateList.size() > 0) {
            for (int i = 0; i < SourceDateList.size(); i++) {
                String sortStr = SourceDateList.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase(Locale.getDefault()).charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void initContactsView() {
        // 实例化汉字转拼音的类
        characterParser = CharacterParser.getInstance();

        // 实例化根据汉字拼音的a-z顺序排序的pinyinComparator
        pinyinComparator = new PinyinComparator();

        // The side bar shows the touched letter in this dialog view.
        sideBar.setTextView(dialog);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter != null) {
                    // Uses the adapter's lookup; a -1 result means no row has that letter, and the
                    // list stays where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                }
            }
        });

        // 填充
        pinyinComparator = new PinyinComparator();
        // filledData needs characterParser, so this call must stay after it is assigned at the top
        // of this method.
        SourceDateList = filledData();
        filterDateList = SourceDateList;

        // Only a non-empty list creates and binds an adapter; otherwise the list and search box
        // are hidden and the empty text is shown.
        if (SourceDateList != null && SourceDateList.size() > 0) {
            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, pinyinComparator);
            adapter = new SortGroupMemberAdapter(mContext, SourceDateList);
            sortListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            tvNofriends.setVisibility(View.GONE);
            sortListView.setVisibility(View.VISIBLE);
            mClearEditText.setVisibility(View.VISIBLE);
        } else {
            Log.e("msg", "SourceDateList: " + SourceDateList);
            tvNofriends.setVisibility(View.VISIBLE);
            sortListView.setVisibility(View.GONE);
            mClearEditText.setVisibility(View.GONE);
        }

        sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Looks up the sort letter of the row after the first visible one, and the index
                // where that letter first appears.
                int section = getSectionForPosition(firstVisibleItem + 1);
                int nextSecPosition = getPositionForSection(+section);
                if (firstVisibleItem != lastFirstVisibleItem) {
                }
                if (nextSecPosition == firstVisibleItem + 1) {
                    // 获取可用范围内的第一个view
                    @SuppressWarnings("unused")
                    View childView = view.getChildAt(0);

                }
                // Remembered so the next callback can compare against it.
                lastFirstVisibleItem = firstVisibleItem;
            }
        });

        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            // Every text change, including clearing the box, reruns filterData over the whole
            // source list.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                Intent in = new Intent();
                // position indexes filterDateList, which is what the adapter shows after any
                // filtering, so the number belongs to the tapped row.
                in.putExtra("phonenum", filterDateList.get(position).getAccnbr());
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }
}
