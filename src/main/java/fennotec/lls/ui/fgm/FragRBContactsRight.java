/*
 * Shows the contacts passed in as RedbagContactsEntity items as a list that is sorted by letter,
 * can be searched, and can be jumped through from a side bar. onAttach hands mFragHandler to the
 * host RedbagContactsAty. The list arrives first through the "noRegistered" fragment argument, and
 * later lists arrive as what == 2 messages on that handler. Both paths rebuild everything through
 * initContactsView: filledData turns each entity into a GroupMemberBean with a section letter, the
 * result is sorted by PinyinComparator, and it is shown through SortGroupMemberNoAdapter. Search
 * text narrows SourceDateList into filterDateList, which is the list that item clicks index into.
 */
package fennotec.lls.ui.fgm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import fennotec.lls.bean.goldcenter.RedbagContactsEntity;
import fennotec.lls.ui.activity.tony.redbag.RedbagContactsAty;
import fennotec.lls.ui.widget.contacts.CharacterParser;
import fennotec.lls.ui.widget.contacts.GroupMemberBean;
import fennotec.lls.ui.widget.contacts.PinyinComparator;
import fennotec.lls.ui.widget.contacts.SideBar;
import fennotec.lls.ui.widget.contacts.SortGroupMemberNoAdapter;
import fennotec.lls.util.LogUtils;

/**
 * Implements SectionIndexer over SourceDateList. Section numbers are the char codes of sort
 * letters, so 'A' is section 65.
 */
public class FragRBContactsRight extends BaseFragment implements SectionIndexer {

	private ListView lv_rgleft;

	private ListView sortListView;
	private EditText mClearEditText;// 搜索框
	private TextView tvNofriends;
	private TextView dialog;
	private SideBar sideBar;

	private SortGroupMemberNoAdapter adapter;

	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;

	/**
	 * SourceDateList is null whenever filledData finds no contacts or fails. filterDateList is
	 * either the same list object or a narrower list built by filterData.
	 */
	private List<GroupMemberBean> SourceDateList;// 不注册数据
	private ArrayList<RedbagContactsEntity> contactsEntities;// 不注册列表数据
	List<GroupMemberBean> filterDateList;// 过滤搜索数据

	private Handler mTokenHandler;
	/**
	 * Starts at -1 so that the first onScroll call always sees a different first visible item.
	 */
	private int lastFirstVisibleItem = -1;// listview监听item
	private RedbagContactsEntity contactsEntity = null;// 联系人信息实体类
	private RedbagContactsAty redbagContactsAty = null;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		mContext = getActivity();
		mView = inflater.inflate(R.layout.frag_rgcontacts_right, null);

		mClearEditText = (EditText) mView.findViewById(R.id.et_rgright_filter_edit);
		tvNofriends = (TextView) mView.findViewById(R.id.tv_rgright_title_layout_no_friends);
		sideBar = (SideBar) mView.findViewById(R.id.tv_rgright_sidrbar);
		dialog = (TextView) mView.findViewById(R.id.tv_rgright_dialog);
		sortListView = (ListView) mView.findViewById(R.id.lv_rgright);
		// The fragment must be created with arguments that hold a parcelable ArrayList under
		// "noRegistered". A null or empty list leads to the empty state.
		contactsEntities = getArguments().getParcelableArrayList("noRegistered");

		return mView;
	}
	
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		redbagContactsAty = (RedbagContactsAty) activity;
		// The cast requires the host activity to be a RedbagContactsAty. Handing it mFragHandler
		// lets it push a new contact list at any time.
		redbagContactsAty.setNoHandler(mFragHandler);
	}


	@Override
	public void onStart() {
		super.onStart();
		// 初始化token handler
		initTokenHandler();
		// Runs on every start, so the list is rebuilt from the current contactsEntities each time
		// the fragment becomes visible.
		initContactsView();
	}
	
	private Handler mFragHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			// A what == 2 message must carry an ArrayList<RedbagContactsEntity> in obj. That list
			// replaces contactsEntities and the view is rebuilt.
			if(msg.what == 2){
				contactsEntities = (ArrayList<RedbagContactsEntity>) msg.obj;
				initContactsView();
			}
		}
	};

	@SuppressLint("DefaultLocale")
	private List<GroupMemberBean> filledData() {
		try {
			List<GroupMemberBean> SourceDateList = new ArrayList<GroupMemberBean>();
			if (contactsEntities != null && contactsEntities.size() != 0) {
				LogUtils.e("contactsEntitiesNo: " + contactsEntities.size());
				for (int i = 0; i < contactsEntities.size(); i++) {
					GroupMemberBean sortModel = new GroupMemberBean();
					sortModel.setAccnbr(contactsEntities.get(i).getAccNbr());
					sortModel.setName(contactsEntities.get(i).getName());
					// Only the first pinyin character is used as the section key. An empty pinyin
					// string is grouped under "#".
					String selling = characterParser.getSelling(contactsEntities.get(i).getName());
					String sortString = selling.length() > 0 ? selling.substring(0, 1)
							.toUpperCase(Locale.getDefault()) : "#";
					// 正则表达式，判断首字母是否是英文字母
					if (sortString.matches("[A-Z]")) {
						sortModel.setSortLetters(sortString.toUpperCase(Locale.getDefault()));
					} else {
						sortModel.setSortLetters("#");
					}

					SourceDateList.add(sortModel);
				}
			} else {
				mClearEditText.setVisibility(View.GONE);
				SourceDateList = null;
			}
			return SourceDateList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 过滤
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		// An empty query shows the whole source list again, using the same list object, so the
		// sort below also reorders SourceDateList. Any other query keeps the beans whose name or
		// accnbr contains it, or whose getSelling string starts with it. All these checks are
		// case-sensitive.
		filterDateList = new ArrayList<GroupMemberBean>();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
			tvNofriends.setVisibility(View.GONE);
		} else {
			filterDateList.clear();
			for (GroupMemberBean sortModel : SourceDateList) {
				String name = sortModel.getName();
				String accnbar = sortModel.getAccnbr();

				if (name.indexOf(filterStr.toString()) != -1 || accnbar.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		if (adapter != null) {
			adapter.updateListView(filterDateList);
		}

		// The no-friends label is hidden again only by an empty query or by a rebuild.
		if (filterDateList.size() == 0) {
			tvNofriends.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Gives the char code of the row's first sort letter, for example 90 for "Z". It gives 0
		// when the list holds fewer than two rows, and position must be a valid index.
		return SourceDateList != null && SourceDateList.size() > 1
				? (int) SourceDateList.get(position).getSortLetters().charAt(0) : 0;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public int getPositionForSection(int section) {
		// A linear scan that returns the first row whose uppercased sort letter equals section, or
		// -1. Because the list is sorted, that row is where the letter's group starts.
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

	// 初始化
	private void initContactsView() {

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if (adapter != null) {
					// Asks the adapter, not this fragment, for the row. The value -1 means no
					// contact has that letter, and the list is left where it is.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						sortListView.setSelection(position);
					}
				}

			}
		});
		pinyinComparator = new PinyinComparator();
		// Must run after characterParser is set above, because filledData calls getSelling on it.
		SourceDateList = filledData();
		filterDateList = SourceDateList;

		if (SourceDateList != null && SourceDateList.size() > 0) {
			// 根据a-z进行排序源数据
			Collections.sort(SourceDateList, pinyinComparator);
			// A new adapter is created on every rebuild, so a rebuild drops any search filter that
			// was applied before.
			adapter = new SortGroupMemberNoAdapter(mContext, this, SourceDateList);
			sortListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			tvNofriends.setVisibility(View.GONE);
			sortListView.setVisibility(View.VISIBLE);
			mClearEditText.setVisibility(View.VISIBLE);
		} else {
			// Empty state: the list and the search box are hidden and only the no-friends label is
			// shown.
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
				int nextSection = getSectionForPosition(firstVisibleItem + 1);
				int nextSecPosition = getPositionForSection(nextSection);
				if (firstVisibleItem != lastFirstVisibleItem) {
				}
				if (nextSecPosition == firstVisibleItem + 1) {
					View childView = view.getChildAt(0);
				}
				// Kept for comparison on the next scroll callback.
				lastFirstVisibleItem = firstVisibleItem;
			}
		});

		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters again on every text change, including deletions back to an empty string.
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
			public void onItemClick(AdapterView<?> parent, View itemView, int i, long id) {
				NBSActionInstrumentation.onItemClickEnter(itemView, i, this);
				Intent in = new Intent();
				// i indexes filterDateList. This matches the rows on screen because filterData
				// passes that same list to the adapter.
				in.putExtra("phonenum", filterDateList.get(i).getAccnbr());
				NBSActionInstrumentation.onItemClickExit();
			}
		});
	}

	/**
	 * 发送短信息
	 * 
	 * @param context
	 *            activity
	 * @param number
	 *            要发送号码
	 * @param body
	 *            短信内容
	 */
	public void sendSmsWithBody(Context context, String number, String body) {
		// Opens an SMS compose screen for number through an smsto: URI, with body filled in as the
		// message text. context must be able to start activities.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
		sendIntent.setData(Uri.parse("smsto:" + number));
		sendIntent.putExtra("sms_body", body);
		context.startActivity(sendIntent);
	}

	/**
	 * 初始化tokenhandler
	 */
	private void initTokenHandler() {
		mTokenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (msg.what == 10001) {
				}

			}
		};
	}

	public View.OnClickListener myOnClickListener(final RedbagContactsEntity contactsEntity, final int flag) {

		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click is wrapped in NBSActionInstrumentation enter and exit calls.
				NBSActionInstrumentation.onClickEventEnter(v, this);
				int vId = v.getId();
				NBSActionInstrumentation.onClickEventExit();
			}
		};

	}


}
